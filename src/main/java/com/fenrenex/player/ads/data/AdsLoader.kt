/*
 * Keeps an in-memory list of ads from AdsApi, tied to the current user, with both kept behind
 * time-based expiries. refresh, also called by getAds, keeps one user subscription alive. It
 * fetches ads when their cache has expired, no request is running and a user is known. A first
 * user, or one whose id or plan differs, cancels any pending request and refetches. Results are
 * delivered on the ui scheduler, and the public methods assert the main thread.
 */
package com.fenrenex.player.ads.data

import io.reactivex.disposables.Disposable
import app.device.AnalyticsTracker
import api.AdsApi
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.core.util.Platform
import com.fenrenex.models.domain.FenrenexUser
import java.time.Duration
import java.time.Instant
import app.playback.Ad
import app.user.UserRepository

class AdsLoader(
    private val adsApi: AdsApi,
    private val userRepository: UserRepository,
    private val schedulers: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val platform: Platform,
    private val validityDuration: Duration,
    private val assertionsProvider: AssertionsProvider
) {

    private var userSubscription: Disposable? = null
    private var adsSubscription: Disposable? = null

    private var currentUser: FenrenexUser? = null
    private var ads: List<Ad> = listOf()

    /**
     * Instant.MIN makes isAfter(now) false, so both caches start expired and the first refresh
     * loads them.
     */
    private var adsExpiry: Instant = Instant.MIN
    private var userExpiry: Instant = Instant.MIN

    /**
     * Disposing the pending request stops an answer fetched for the previous user from being
     * stored; the old list stays returned until new ads arrive.
     */
    private fun invalidateAds() {
        adsExpiry = Instant.MIN
        adsSubscription?.dispose()
        adsSubscription = null
        fetchAds()
    }

    private fun isAdsRequestInFlight() = adsSubscription?.isDisposed() == false

    /**
     * Only id and plan count; other user changes keep the cached ads.
     */
    private fun hasUserChanged(oldUser: FenrenexUser, newUser: FenrenexUser): Boolean {
        return oldUser.id != newUser.id
                || oldUser.plan != newUser.plan
    }

    /**
     * isAfter is strict, so at exactly the expiry instant the cache is already invalid.
     */
    private fun isUserCacheValid() = userExpiry.isAfter(platform.clock.instant())

    private fun isAdsCacheValid() = adsExpiry.isAfter(platform.clock.instant())

    /**
     * Null text fields become empty strings and duration is read as seconds, e.g. 30 becomes a
     * 30-second Duration.
     */
    private fun AdsResponse.Result.toAdItem(): Ad {
        return Ad(
            this.id,
            this.audioUrl,
            Duration.ofSeconds(this.duration),
            this.title ?: "",
            this.subtitle ?: "",
            this.description ?: "",
            this.link ?: "",
            this.imageUrl
        )
    }

    private fun loadUser() {
        val userSubscription = this.userSubscription

        // The user expiry is only pushed forward by a new emission from observeUser.
        if (!isUserCacheValid()) {
            // Subscribes only when none exists or the previous one is disposed. Expiry
            // alone never stacks a second observer.
            if (userSubscription == null || userSubscription.isDisposed()) {
                this.userSubscription = userRepository.observeUser()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribe(
                        { newUser ->
                            val oldUser = this.currentUser
                            // Every emission renews the user expiry, even when the user is
                            // unchanged.
                            userExpiry = platform.clock.instant().plus(validityDuration)

                            if (oldUser != null) {
                                if (hasUserChanged(oldUser, newUser)) {
                                    this.currentUser = newUser
                                    invalidateAds()
                                }
                            } else {
                                // The first user always triggers a fetch, since refresh skipped
                                // fetching while currentUser was null.
                                this.currentUser = newUser
                                invalidateAds()
                            }
                        },
                        {
                            analyticsTracker.trackError("User subscription is failed", it, null)
                        }
                    )
            }
        }
    }

    /**
     * This overwrites adsSubscription without disposing it, so callers prevent overlaps: refresh
     * checks isAdsRequestInFlight and invalidateAds disposes first.
     */
    private fun fetchAds() {
        this.adsSubscription = adsApi.getAds()
            .map { it.results.map { ad -> ad.toAdItem() } }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    ads = it
                    // Expiry is set only on success, so after a failure the cache stays invalid
                    // and the next refresh retries.
                    adsExpiry = platform.clock.instant().plus(validityDuration)
                },
                {
                    // On failure the previous ads list is kept.
                    analyticsTracker.trackError("Couldn't fetch ads", it, null)
                }
            )
    }

    fun refresh() {
        assertionsProvider.assertRunningOnMainThread()
        loadUser()

        if (!isAdsCacheValid() && !isAdsRequestInFlight() && currentUser != null) {
            fetchAds()
        }
    }

    /**
     * Returns the list cached right now, which is empty before the first fetch completes; a fetch
     * started here only affects later calls.
     */
    fun getAds(): List<Ad> {
        assertionsProvider.assertRunningOnMainThread()
        refresh()
        return ads
    }

    /**
     * Null until the user observable emits for the first time.
     */
    fun getCurrentUser() = currentUser
}
