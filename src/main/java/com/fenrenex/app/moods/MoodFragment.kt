/*
 * Loads the list of moods from the API, keeps the displayable ones sorted by their ordering index,
 * and on a background thread turns each mood's background asset into a blurred, darkened bitmap,
 * then hands the moods, asset URLs and bitmaps to the MoodView on the main thread. onCreateView
 * injects dependencies, connects view selections to the host's MoodFragmentListener and starts the
 * fetch. onViewCreated may schedule an onboarding overlay after a delay. onDestroyView disposes
 * any pending fetch and recycles the bitmaps the view has cached. Network failures show a retry
 * view that starts the fetch again.
 */
package com.fenrenex.app.moods

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.fenrenex.app.FenrenexApp
import com.fenrenex.app.R
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.model.Mood
import com.fenrenex.models.api.ApiMood
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.ui.BaseFragment
import com.fenrenex.app.ui.blurAndDarken
import com.fenrenex.app.ui.view.MoodView
import com.fenrenex.app.ui.view.NoInternetConnectionView
import com.fenrenex.app.ui.view.OnboardingMessageView
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.showErrorToast

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * The host activity must implement MoodFragmentListener, and the onboarding timer also casts it to
 * MainActivity.
 */
class MoodFragment : BaseFragment() {

    //region Companion
    companion object {
        private var screenName = "Mood"
        internal var ASSET_BASE = "file:///android_asset/"
    }
    //endregion

    //region Fields
    @Inject lateinit var api: FenrenexAPIService
    @Inject lateinit var analyticsTracker: BaseAnalyticsTracker
    @Inject lateinit var preferencesManager: PreferencesManager
    internal var noInternetConnectionView: NoInternetConnectionView? = null
    private var progressBar: ProgressBar? = null
    private var moodView: MoodView? = null
    private var listener: MoodFragmentListener? = null
    /**
     * The current fetch. It is disposed before each new fetch and in onDestroyView, so a retry
     * never runs alongside an older request and a late result cannot reach a destroyed view.
     */
    private var moodsSubscription: Disposable? = null
    //endregion

    //region MoodFragmentListener
    interface MoodFragmentListener {
        /**
         * Called only with a non-null mood, after the view has already moved its own selection to
         * that mood.
         */
        fun onMoodSelected(mood: ApiMood)
        /**
         * Read once per successful load to choose which mood starts selected; null means no
         * preselection.
         */
        fun getMoodIdString(): String?
    }
    //endregion

    //region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host does not implement
        // MoodFragmentListener.
        listener = context as MoodFragmentListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Records a visit each time BaseFragment reports the page as visible, not once per creation.
     */
    override fun onBecameVisible() {
        analyticsTracker.trackMoodsPageVisited()
    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        val layout = inflater.inflate(R.layout.fragment_mood, container, false)
        // The injected fields are assigned only here, so api and preferencesManager cannot be used
        // before the view is created.
        FenrenexApp[context!!].appComponent.inject(this)

        moodView = layout.findViewById(R.id.mood_view)
        noInternetConnectionView = layout.findViewById(R.id.no_intenet_connection_view)
        progressBar = layout.findViewById(R.id.progress_bar)

        moodView!!.setOnMoodSelectedListener(object : MoodView.OnMoodSelectedListener {
            override fun onMoodSelected(mood: ApiMood?, index: Int) {
                moodView!!.setCurrentMoodIndex(index)
                if (listener != null && mood != null) {
                    listener!!.onMoodSelected(mood)
                }
            }
        })

        // The fetch starts before the layout is returned. Its result arrives later on the main
        // thread and reads the fragment's view at that moment.
        fetchMoods()

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!preferencesManager.isInAppOnboardingAlreadyShownForMood()) {
            val activity = activity
            if (activity != null) {
                // The Timer runs on its own thread, so after 2000 ms the work is posted back to
                // the UI thread. By then the fragment may be detached, which
                // handleInAppOnboardingMessage checks.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        (activity as MainActivity).runOnUiThread {
                            handleInAppOnboardingMessage()
                        }
                    }
                }, 2000L)
            }
        }
    }

    override fun onDestroyView() {
        moodsSubscription?.dispose()
        // Bitmaps are recycled after the subscription is disposed, so no new set can arrive once
        // they are freed.
        moodView!!.recycleCachedBitmaps()
        super.onDestroyView()
    }
    //endregion

    //region Data Fetching
    internal fun fetchMoods() {
        progressBar!!.visibility = View.VISIBLE
        noInternetConnectionView!!.visibility = View.GONE

        moodsSubscription?.dispose()
        // Flattens the response into single moods, drops those that should not be shown, and sorts
        // them ascending by the difference of their ordering indexes, e.g. indexes 3 and 1 give 2,
        // so the second mood comes first. switchMap then builds the images for that list.
        moodsSubscription = api.moods
                .flatMap<ApiMood>{ response -> Observable.fromIterable(response) }
                .filter { Mood.shouldBeDisplayed(it) }
                .toSortedList{mood1, mood2 ->
                    Mood.getOrderingIndex(mood1!!) - Mood.getOrderingIndex(mood2!!)
                }
                .toObservable()
                .switchMap { it -> // the mood view images are done here
                    // Blurring in the background
                    Flowable.create(FlowableOnSubscribe<MoodsWithImages> { subscriber ->
                        val images = HashMap<Int, String>()
                        // Keys are -1 for the default background and 0..n-1 for each mood's
                        // position in the sorted list, matching the indexes the MoodView uses.
                        val blurredImages = HashMap<Int, Bitmap>()
                        val defaultMoodImageAssetPath = "mood_bg_default.webp"
                        // Decoded through the fragment's own context before any cancellation
                        // check, so this runs even when nobody is subscribed any more.
                        val defaultMoodImageBitmap = getMoodBitmap(defaultMoodImageAssetPath)
                        images.put(-1, ASSET_BASE + defaultMoodImageAssetPath)
                        // Holds the application context only weakly, and it is read again before
                        // each blur so that work stops once the context is gone.
                        val contextWeakReference = WeakReference(context!!.applicationContext)
                        if (!subscriber.isCancelled) {
                            var applicationContext = contextWeakReference.get()
                            if (applicationContext != null) { // Could have dismantled the view while we are at it.
                                val assetManager = applicationContext.assets
                                blurredImages.put(-1, blurAndDarken(applicationContext, defaultMoodImageBitmap!!))
                                defaultMoodImageBitmap.recycle()
                                for ((i, mood) in it.withIndex()) {
                                    if (subscriber.isCancelled) {
                                        images.clear()
                                        blurredImages.clear()
                                    } else {
                                        val moodImage = mood.image
                                        val imageFile = String.format("mood_bg_%s.webp", moodImage)
                                        val moodBitmap = getMoodBitmap(assetManager, imageFile)
                                        images.put(i, String.format(ASSET_BASE + "mood_bg_%s.webp", moodImage))
                                        applicationContext = contextWeakReference.get()
                                        // Checked again after the slow decode. It completes
                                        // without emitting, so nothing partial reaches the view.
                                        if (subscriber.isCancelled || applicationContext == null) {
                                            subscriber.onComplete()
                                            return@FlowableOnSubscribe
                                        }
                                        // Each source bitmap is recycled right after blurring, so
                                        // only the blurred copies stay in memory.
                                        blurredImages.put(i, blurAndDarken(applicationContext, moodBitmap!!))
                                        moodBitmap.recycle()
                                    }
                                }

                                // One emission carries all three collections, so the view gets
                                // moods and images together.
                                subscriber.onNext(MoodsWithImages(it, images, blurredImages))
                                subscriber.onComplete()
                            } else {
                                // Could have dismantled the view while we are at it.
                                subscriber.onComplete()
                            }
                        } else { // No subscribers seem to be around.
                            subscriber.onComplete()
                        }
                    }, BackpressureStrategy.LATEST).toObservable()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { progressBar!!.visibility = View.GONE } // Removing the loading view from here since it gets called in case of success and not success
                .subscribe({ images -> initMoodView(view, images.moods, images.images, images.blurredImages) }) { e ->
                    if (e.asRetrofitException().isNetworkError()) {
                        // Only network errors show the retry view; clicking retry runs the whole
                        // pipeline again, including the blurring.
                        noInternetConnectionView!!.visibility = View.VISIBLE
                        noInternetConnectionView!!.setOnRetryClickListener {
                            fetchMoods()
                        }
                    } else {
                        // Any other failure shows a generic toast and leaves the mood view hidden.
                        context!!.showErrorToast(getString(R.string.error_generic_communication), 0)
                    }
                }
    }

    @Throws(IOException::class)
    internal fun getMoodBitmap(filePath: String): Bitmap? {
        // Uses the fragment's context, so it needs the fragment to be attached.
        return getMoodBitmap(context!!.getAssets(), filePath)
    }

    @Throws(IOException::class)
    private fun getMoodBitmap(assets: AssetManager, filePath: String): Bitmap? {
        val options = BitmapFactory.Options()
        // Decodes at one eighth of the width and height, e.g. a 1080x1920 asset becomes 135x240,
        // which is 1/64 of the pixels.
        options.inSampleSize = 8
        // use closes the asset stream even when decoding fails; open throws IOException if the
        // file is missing.
        return assets.open(filePath).use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun initMoodView(
            view: View?,
            moods: List<ApiMood>,
            images: Map<Int, String>?,
            blurredImages: Map<Int, Bitmap>?) {

        // The view is null when the result arrives after the view has been torn down; returning
        // early also avoids reading the listener.
        if (view == null) {
            return
        }

        val moodView = view.findViewById<MoodView>(R.id.mood_view)
        moodView.setMoods(moods)

        val selectedMoodId = listener!!.moodIdString
        // setMoods must run first because the selected index is looked up in the moods just set;
        // with no id the index is -1.
        val selectedIndex = if (selectedMoodId != null) moodView.getMoodIndex(selectedMoodId) else -1
        moodView.setBitmaps(images, blurredImages)

        moodView.setCurrentMoodIndex(selectedIndex)
        moodView.visibility = View.VISIBLE
        moodView.startPulseAnimation()
    }
    //endregion

    // # region Overlay (Onboarding)
    internal fun handleInAppOnboardingMessage() {

        // Guards the delayed timer call, which can fire after the fragment has been removed or its
        // view destroyed.
        if (!isAdded || view == null) {
            return
        }

        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).seTitleText(getString(R.string.in_app_onboarding_mood_title))
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).setDescriptionText(getString(R.string.in_app_onboarding_mood_description))
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).setButtonText(getString(R.string.in_app_onboarding_button_text))
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).show()
        analyticsTracker.trackInAppOnbaordingMessageShown(screenName)

        // The preference is saved only when the button is pressed, so the overlay returns on later
        // visits until the user dismisses it.
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).setOnButtonClickListener {
            view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).hide()
            analyticsTracker.trackInAppOnboardingMessageClosed(screenName)
            preferencesManager.setInAppOnboardingAlreadyShownForMood()
        }
    }
    // endregion

    //region MoodsWithImages
    /**
     * Class holding the moods and images
     */
    inner class MoodsWithImages constructor(
            val moods: List<ApiMood>,
            val images: Map<Int, String>,
            val blurredImages: Map<Int, Bitmap>)
    //endregion
}
