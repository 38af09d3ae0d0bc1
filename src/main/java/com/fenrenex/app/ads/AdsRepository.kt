/*
 * Caches ads and the current user for main-thread callers, each with an expiry of now plus
 * validityDuration. prepare, which getCurrentAds also calls, starts a user subscription first and
 * then fetches ads on the io scheduler once a user is known. Results are handled on the ui
 * scheduler, and a new user or changed plan restarts the fetch.
 */
package com.fenrenex.app.ads

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.common.assertRunningOnMainThread
import com.fenrenex.app.common.Platform
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import org.threeten.bp.Duration
import org.threeten.bp.Instant

@Singleton
class AdsRepository @Inject constructor(private val adsService: AdsService,
                                        private val userRepository: UserRepository,
                                        private val schedulers: BaseSchedulerProvider,
                                        private val analyticsTracker: BaseAnalyticsTracker,
                                        private val platform: Platform,
                                        @Named("AdsValidity") private val validityDuration: Duration) {

	private var ads = emptyList<Ad>()
	/**
	 * Instant.MIN is never after the clock's instant, so both caches start out expired and the
	 * first prepare loads them.
	 */
	private var adsValidUntil = Instant.MIN
	private var userValidUntil = Instant.MIN
	private var adsDisposable: Disposable? = null
	private var userDisposable: Disposable? = null
	var user: FenrenexUser? = null
		private set

	fun getCurrentAds(): List<Ad> {
		assertRunningOnMainThread()
		prepare()
		return ads
	}

	fun prepare() {
		assertRunningOnMainThread()
		ensureUserSubscription()
		// While user is null no fetch starts here; the first user emission starts it through
		// invalidateAds instead.
		if (areAdsValid() || isFetchingAds() || user == null) return
		fetchAds()
	}

	private fun fetchAds() {
		adsDisposable = adsService.ads()
				.map { response -> response.results.map { adResponseToAd(it) } }
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.ui())
				.subscribe({
					ads = it
					// With a validity of 10 minutes, ads received at minute 0 are reused until
					// minute 10, after which prepare refetches.
					adsValidUntil = platform.clock.instant() + validityDuration
				}, {
					analyticsTracker.trackError("Couldn't fetch ads", it)
				})
	}

	private fun ensureUserSubscription() {
		val disposable = userDisposable
		// Skips resubscribing while the user is still fresh or a user subscription is still live.
		if (isUserValid() || disposable != null && !disposable.isDisposed) return
		userDisposable = userRepository.getUser()
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.ui())
				.subscribe({
					val oldUser = user
					userValidUntil = platform.clock.instant() + validityDuration
					// Ads are only refetched when the user or their plan changed
					if (oldUser != null && !isUserChanged(oldUser, it)) return@subscribe

					user = it
					invalidateAds()
				}, {
					analyticsTracker.trackError("User subscription is failed", it)
				})
	}

	private fun invalidateAds() {
		// Expiring and disposing first drops any fetch for the previous user, so its result can no
		// longer overwrite the cache.
		adsValidUntil = Instant.MIN
		adsDisposable?.dispose()
		adsDisposable = null
		fetchAds()
	}

	private fun isFetchingAds() = adsDisposable?.isDisposed == false

	private fun areAdsValid() = adsValidUntil.isAfter(platform.clock.instant())

	private fun isUserValid() = userValidUntil.isAfter(platform.clock.instant())

	private fun isUserChanged(old: FenrenexUser, current: FenrenexUser) =
			old.id != current.id || old.plan != current.plan

	private fun adResponseToAd(it: AdsResponse.Result) =
			Ad(id = it.id, audioUrl = it.audioUrl, duration = Duration.ofSeconds(it.duration),
					title = it.title ?: "", subtitle = it.subtitle ?: "", description = it.description ?: "",
					link = it.link ?: "", imageUrl = it.imageUrl)
}
