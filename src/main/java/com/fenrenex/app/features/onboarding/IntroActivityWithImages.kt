/*
 * Shows the onboarding intro screen: a three-page image carousel that advances itself every six
 * seconds, plus login and get-started buttons whose clicks go to the presenter. The presenter is
 * attached in onCreate and drives navigation back through the view callbacks. Those callbacks open
 * login or signup, redirect to main through the deeplink handler, or open the launch URI in the
 * browser. Auto-swipe subscriptions live in one CompositeDisposable, which onPause and onDestroy
 * clear. onPause also records the pager so that onResume can restart the carousel.
 */
package com.fenrenex.app.features.onboarding

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.fenrenex.app.R
import app.base.ActivityTransitions
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity
import com.fenrenex.app.features.account.login.LoginActivity
import com.fenrenex.core.shared.openInWebBrowser
import com.fenrenex.core.util.BuildConfigProvider
import app.device.AnalyticsTracker
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.app.util.showErrorToast
import di.Injector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import me.relex.circleindicator.CircleIndicator
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import links.DeeplinkHandler

class IntroActivityWithImages : AppCompatActivity(), IntroPresenter.IntroView {

    @Inject lateinit var presenter: IntroPresenter
    @Inject lateinit var deeplinkOpener: DeeplinkHandler
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * Holds every carousel auto-swipe subscription; it is cleared in onPause and onDestroy so no
     * timer keeps moving a pager that is off screen.
     */
    val subscriptions = CompositeDisposable()

    /**
     * Seconds between automatic carousel page advances, passed to Observable.interval.
     */
    private val CAROUSEL_SWIPE_DURATION = 6L
    /**
     * Set only in onPause from the current layout; a non-null value tells onResume that the intro
     * view already exists and its carousel needs a fresh timer.
     */
    private var mainViewPager: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the presenter and the other lateinit fields are used below, or
        // accessing them throws.
        Injector.component(this).inject(this)
        Timber.d("onCreate IntroActivityWithImages")

        presenter.attachView(this)

        presenter.trackActivityStart(this)

        // The intro layout is built here on every create; createIntroView may run again from
        // redirectToIntroOrDeepLink, which replaces the content view.
        createIntroView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy IntroActivityWithImages")

        presenter.onDestroy()
        subscriptions.clear()
    }

    override fun openCreateAccount() {
        CreateAccountActivity.start(this, ActivityTransitions.getEnterValue())
    }

    override fun openLogin() {
        LoginActivity.start(this, ActivityTransitions.getEnterValue())
    }

    override fun redirectToMain() {
        Timber.d("redirectToMain")
        deeplinkOpener.tryOpenDeeplink(this, true, true, false)

        // Closing the intro after the hand-off keeps Back from returning to it.
        finish()
    }

    override fun shouldShowIntro(): Boolean {
        // The intro is wanted only when the deeplink handler cannot handle the launch intent's
        // data; a missing intent or URI is passed on as null.
        return !deeplinkOpener.canHandle(intent?.data)
    }

    override fun openDeepLink() {
        // intent.data is asserted non-null, so this must only run for a launch that carries a URI.
        openInWebBrowser(intent.data!!, buildConfigProvider.get(), analyticsTracker)

        finish()
    }

    override fun redirectToIntroOrDeepLink() {
        Timber.d("redirectToIntroOrDeepLink")

        // without a logged-in user, either open the pending deep link or show the intro screen
        val isDeepLink = deeplinkOpener.handleIntent(intent, false)
        // The result of handleIntent picks the branch: true opens the pending link and closes this
        // screen, false builds the intro.
        when {
            isDeepLink -> {
                deeplinkOpener.tryOpenDeeplink(this, false, false, true)
                Timber.d("openDeepLink from intro screen")
                finish()
            }
            else -> createIntroView()
        }
    }

    override fun onResume() {
        super.onResume()
        // mainViewPager is still null on the first resume because onCreate already started the
        // carousel; later resumes restart the timer that onPause cleared.
        if (mainViewPager != null) {
            initializeCarouselViewPager()
        }
    }

    override fun onPause() {
        super.onPause()
        // Storing the pager marks the carousel as built, and clearing subscriptions stops
        // auto-swiping while paused.
        mainViewPager = findViewById(R.id.view_pager_carousel)
        subscriptions.clear()
    }

    private fun createIntroView() {
        // Setting the content view again discards any earlier carousel views and their listeners.
        setContentView(R.layout.intro_first_page_with_images)

        val loginButton = findViewById<Button>(R.id.login_text_button)
        loginButton?.setOnClickListener {
            presenter.onLoginClicked()
        }

        // get started button click triggers presenter method onGetStartedClicked AND fetches carousel index to be evaluated there
        val getStartedButton = findViewById<Button>(R.id.intro_get_started_button)
        getStartedButton?.setOnClickListener {
            // The page index is read at click time so the presenter gets the page the user is
            // looking at.
            val pager = findViewById<ViewPager>(R.id.view_pager_carousel)
            presenter.onCreateAccountClicked(pager.currentItem)
        }

        initializeCarouselViewPager()
    }

    private fun initializeCarouselViewPager() {
        val carouselItems = listOf(
            CarouselAdapter.CarouselItem(R.layout.intro_images_carousel_item_1),
            CarouselAdapter.CarouselItem(R.layout.intro_images_carousel_item_2),
            CarouselAdapter.CarouselItem(R.layout.intro_images_carousel_item_3))

        val pager = findViewById<ViewPager>(R.id.view_pager_carousel)
        if (pager != null) {
            // Declared var because the touch listener below replaces it with a new subscription on
            // each release.
            var carouselAutoSwipeDisposable = createCarouselAutoSwipeDisposable(pager)
            subscriptions.add(carouselAutoSwipeDisposable)

            pager.adapter = CarouselAdapter(this, carouselItems)
            // With three items the limit is 2, so all pages stay inflated and swiping never
            // re-inflates a layout.
            pager.offscreenPageLimit = carouselItems.size - 1

            val indicator = findViewById<CircleIndicator>(R.id.carousel_indicator)
            indicator.setViewPager(pager)

            // pause auto-swiping while the user touches the carousel, resume on release
            pager.setOnTouchListener { _, event ->
                when {
                    // A touch-down stops the running timer and drops it from the composite.
                    event.action == MotionEvent.ACTION_DOWN -> {
                        carouselAutoSwipeDisposable.dispose()
                        subscriptions.remove(carouselAutoSwipeDisposable)
                    }
                    // Release starts a new timer, so the next advance comes a full six seconds
                    // later; all other touch actions are ignored.
                    event.action == MotionEvent.ACTION_UP -> {
                        carouselAutoSwipeDisposable = createCarouselAutoSwipeDisposable(pager)
                        subscriptions.add(carouselAutoSwipeDisposable)
                    }
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles the
                // swipe itself.
                false
            }
        }
    }

    /**
     * Ticks every CAROUSEL_SWIPE_DURATION seconds and moves the pager on the main thread, wrapping
     * from the last page to the first; with 3 pages the index goes 0, 1, 2, 0. The adapter must be
     * set before the first tick because it is asserted non-null.
     */
    internal fun createCarouselAutoSwipeDisposable(viewPagerCarousel: ViewPager) : Disposable {
        return Observable.interval(CAROUSEL_SWIPE_DURATION, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (viewPagerCarousel.currentItem < viewPagerCarousel.adapter!!.count - 1) {
                            viewPagerCarousel.currentItem = viewPagerCarousel.currentItem + 1
                        } else {
                            viewPagerCarousel.currentItem = 0
                        }
                    })
    }

    override fun onError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }
}
