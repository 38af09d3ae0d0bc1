/*
 * Keeps a cached list of ads for the current user and refreshes it from the ads service. Calls to
 * prepare, made directly or through currentAds, first subscribe to the user repository when the
 * user's validity has lapsed. They then fetch ads only when the ads have expired, no fetch is
 * running and a user is known. A user emission with a new id or plan replaces the user and forces
 * a refetch. All fields are unsynchronized: calls are asserted to be on the main thread, and
 * results are observed on the ui scheduler.
 */
package com.fenrenex.app.core.player.ads

import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.utils.Platform
import com.fenrenex.app.core.utils.assertRunningOnMainThread
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * Strategy:
 * 1. Fetch ads when it has expired or when a new user is logged in
 * 2. On subsequent ads requests, provide cached ads instead
 *
 */
@Singleton
class AdsRepository @Inject constructor(
    private val adsService: AdsService,
    private val userRepository: UserRepository,
    private val schedulers: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val platform: Platform,
    @Named("AdsValidity") private val validityDuration: Duration
) {
    /**
     * Held so a fetch counts as running while this is non-null and not disposed, and so
     * invalidation can cancel it.
     */
    private var adsDisposable: Disposable? = null
    /**
     * A new user subscription is made only while this is null or disposed, so repeated prepare
     * calls don't stack subscriptions.
     */
    private var userDisposable: Disposable? = null
    /**
     * Stays null until the first user arrives, and while null no ads are fetched.
     */
    var user: FenrenexUser? = null
        private set
    private var ads = listOf<Ad>()
    /**
     * Instant.MIN makes the first check see expired ads. With a one-hour validity and a fetch
     * finishing at 10:00, ads are valid until 11:00, and a prepare at exactly 11:00 refetches
     * because isAfter is false.
     */
    private var adsValidUntil: Instant = Instant.MIN
    private var userValidUntil: Instant = Instant.MIN

    /**
     * Returns the cached list at once, so a call that starts a fetch still gets the old or empty
     * list.
     */
    val currentAds: List<Ad>
        get() {
            assertRunningOnMainThread()
            prepare()
            return ads
        }

    fun prepare() {
        assertRunningOnMainThread()
        ensureUserSubscription()
        if (areAdsValid().not() && isFetchingAds().not()) {
            // With no user yet, fetching is left to the user subscription, which calls
            // invalidateAds when the first user arrives.
            if (user != null) fetchAds()
        }
    }

    /**
     * Replaces adsDisposable. On error only tracking happens, so the old list and expiry stay.
     */
    private fun fetchAds() {
        adsDisposable = adsService.ads()
            .map { response -> response.results.map { result -> adResponseToAd(result) } }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ ads ->
                this.ads = ads
                // The expiry counts from when the response is handled, not from when the request
                // was made.
                this.adsValidUntil = platform.clock.instant() + validityDuration
            },
                { throwable ->
                    analyticsTracker.trackError("Couldn't fetch ads", throwable)
                })
    }

    private fun ensureUserSubscription() {
        if (isUserValid().not()) {
            if (userDisposable.isNullOrDisposed()) {
                userDisposable = userRepository.getUser()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribe({ newUser ->
                        val oldUser = user
                        // Extended on every emission, even for an unchanged user, so the
                        // subscription is not renewed until this lapses.
                        userValidUntil = platform.clock.instant() + validityDuration
                        // if the same user and shouldn't refetch -- do nothing here
                        if (oldUser != null && isUserChanged(oldUser, newUser).not()) return@subscribe

                        user = newUser
                        invalidateAds()
                    },
                        { throwable ->
                            analyticsTracker.trackError("User subscription is failed", throwable)
                        })
            }
        }
    }

    /**
     * Invalidates ads and preloads them right-away.
     */
    private fun invalidateAds() {
        // Cancelling the running fetch keeps its result for the previous user from overwriting the
        // list that follows.
        adsValidUntil = Instant.MIN
        adsDisposable?.dispose()
        adsDisposable = null
        fetchAds()
    }

    private fun isFetchingAds() = adsDisposable.isNullOrDisposed().not()

    /**
     * A null disposable counts as disposed.
     */
    private fun Disposable?.isNullOrDisposed() = this?.isDisposed() ?: true

    private fun areAdsValid(): Boolean {
        return adsValidUntil.isAfter(platform.clock.instant())
    }

    private fun isUserValid(): Boolean {
        return userValidUntil.isAfter(platform.clock.instant())
    }

    private fun isUserChanged(old: FenrenexUser, current: FenrenexUser): Boolean {
        return old.id != current.id || old.plan != current.plan
    }

    /**
     * Null text fields become empty strings, and the numeric duration is read as seconds.
     */
    private fun adResponseToAd(result: AdsResponse.Result) = Ad(
        id = result.id,
        audioUri = result.audioUrl,
        duration = Duration.ofSeconds(result.duration),
        title = result.title.orEmpty(),
        subtitle = result.subtitle.orEmpty(),
        description = result.description.orEmpty(),
        link = result.link.orEmpty(),
        imageUrl = result.imageUrl
    )
}
