/*
 * Shows the mood picker screen and sends every user action as a UiEvent through one PublishSubject
 * that the view model receives in bind. The view model answers through two observed streams.
 * states drives render, which toggles the progress bar, the loading toast and the no-internet
 * view, and runs the one-time mood setup. triggers drives handleTrigger, which passes a play
 * request to the host, shows onboarding or shows an error toast. The host Context must implement
 * MoodFragmentListener. The viewModel.bind call in onCreateView is balanced by unBind in
 * onDestroyView.
 */
package com.fenrenex.app.features.moods.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.fenrenex.app.R
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.common.presentation.views.OnboardingMessageView
import di.Injector
import com.fenrenex.app.features.BaseFragment
import com.fenrenex.app.features.moods.MoodScreenContract.State
import com.fenrenex.app.features.moods.MoodScreenContract.Trigger
import com.fenrenex.app.features.moods.MoodScreenContract.Trigger.PlayMood
import com.fenrenex.app.features.moods.MoodScreenContract.Trigger.ShowGenericErrorToast
import com.fenrenex.app.features.moods.MoodScreenContract.Trigger.ShowInAppOnBoardingMessage
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.InAppMessageClosed
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.InAppMessageShown
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.MoodSelected
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.RetryClicked
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.ViewBecameVisible
import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class MoodFragment : BaseFragment() {

    /**
     * Callbacks into the host: playMood handles PlayMood triggers, and getMoodIdString is read
     * only while the mood list is first set up.
     */
    interface MoodFragmentListener {
        /**
         * Play a mood.
         *
         * @param moodId The mood Id
         * @param moodName The mood name
         * @param moodPlaylist The mood playlist
         */
        fun playMood(moodId: Int,
                     moodName: String,
                     moodPlaylist: MoodPlaylistRaw)

        /**
         * Get the mood Id string.
         *
         * @return String indicating the ID of selected mood
         */
        fun getMoodIdString(): String?
    }

    /**
     * Assigned by Injector in onCreateView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: MoodViewModel

    /**
     * Single outgoing event stream; a PublishSubject replays nothing, so events emitted while
     * nothing is subscribed are lost.
     */
    private val _emitter = PublishSubject.create<UiEvent>()
    private var listener: MoodFragmentListener? = null
    private lateinit var moodView: MoodView
    private lateinit var noInternetConnectionView: NoInternetConnectionView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Context must implement MoodFragmentListener, or this cast throws
        // ClassCastException.
        listener = context as MoodFragmentListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that PlayMood triggers arriving after detach are dropped by the safe call.
        listener = null
    }

    override fun onBecameVisible() {
        // Visibility is only reported as an event; any reaction to it happens in the view model.
        _emitter.onNext(ViewBecameVisible)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mood, container, false)

        // Must run before viewModel.bind below, because viewModel is lateinit.
        Injector.component(this).inject(this)

        with(view) {
            moodView = findViewById(R.id.mood_view)
            noInternetConnectionView = findViewById(R.id.view_no_internet)
        }

        noInternetConnectionView.setOnRetryClickListener { _emitter.onNext(RetryClicked) }

        moodView.setOnMoodSelectedListener(object : MoodView.OnMoodSelectedListener {
            override fun onMoodSelected(mood: MoodRaw?, index: Int) {
                // The highlight moves even when mood is null, but only a non-null mood is emitted
                // as MoodSelected.
                moodView.setCurrentMoodIndex(index)
                mood?.let { _emitter.onNext(MoodSelected(it)) }
            }
        })

        // Binding comes before the observers, and observing with viewLifecycleOwner stops delivery
        // once the view is destroyed.
        viewModel.bind(_emitter)
        viewModel.states.observe(viewLifecycleOwner, Observer { render(it) })
        viewModel.triggers.observe(viewLifecycleOwner, Observer { handleTrigger(it) })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the bind made in onCreateView, then frees the MoodView's cached bitmaps
        // together with the view.
        viewModel.unBind()
        requireView().findViewById<MoodView>(R.id.mood_view).recycleCachedBitmaps()
    }

    /**
     * Needs onCreateView to have run first, since moodView is lateinit.
     */
    fun dispatchGlobalTouchEvent(event: MotionEvent) {
        moodView.dispatchGlobalTouchEvent(event)
    }

    private fun handleTrigger(trigger: Trigger) {
        // PlayMood is dropped while no host is attached, and the error toast is skipped unless the
        // fragment is added, so requireContext cannot throw.
        when (trigger) {
            is PlayMood -> listener?.playMood(trigger.moodId,
                trigger.moodName,
                trigger.moodPlaylist)
            is ShowInAppOnBoardingMessage -> showInAppOnboardingMessage()
            is ShowGenericErrorToast -> if (isAdded) requireContext().showErrorToast(getString(R.string.error_generic), Toast.LENGTH_SHORT)
        }
    }

    private fun render(state: State) {
        // Runs for every state: the loading toast shows again for each state whose
        // isLoadingMoodPlaylist is true, and initMoodView is called each time but acts only once.
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.isVisible = state.isLoadingMoods

        if (state.isLoadingMoodPlaylist) showMoodLoadingMessage()

        noInternetConnectionView.isVisible = state.noInternet

        initMoodView(state.moods)
    }

    private fun showMoodLoadingMessage() {
        requireContext().showInfoToast(getString(R.string.mood_loading))
    }

    private fun showInAppOnboardingMessage() {
        // Skipped when not added, since getString and requireView need an attached fragment.
        if (isAdded) {
            requireView().findViewById<OnboardingMessageView>(R.id.onboarding_message_view).apply {
                seTitleText(getString(R.string.in_app_onboarding_mood_title))
                setDescriptionText(getString(R.string.in_app_onboarding_mood_description))
                setButtonText(getString(R.string.in_app_onboarding_button_text))
            }
            requireView().findViewById<OnboardingMessageView>(R.id.onboarding_message_view).show()
            // InAppMessageShown is sent as soon as the message appears, while InAppMessageClosed
            // follows only from the button click that hides it.
            _emitter.onNext(InAppMessageShown)
            requireView().findViewById<OnboardingMessageView>(R.id.onboarding_message_view)
                .setOnButtonClickListener {
                    requireView().findViewById<OnboardingMessageView>(R.id.onboarding_message_view)
                        .hide()
                    _emitter.onNext(InAppMessageClosed)
                }
        }
    }

    private fun initMoodView(moods: MoodsWithImages) {
        // Returns early when the fragment currently has no view.
        if (view == null) return

        // Setup runs once: the first state with a non-empty mood list fills the view, and later
        // states are ignored while isMoodInited returns true.
        if (moods.apiMoods.isNotEmpty() && !moodView.isMoodInited()) {

            moodView.setMoods(moods.apiMoods)

            // Set the selected mood
            val currentMoodIndex =
                listener!!.getMoodIdString()?.let { moodView.getMoodIndex(it) } ?: -1
            moodView.setBitmaps(moods.images, moods.blurredImages)
            // The index comes from the host's saved id, looked up after setMoods; for example,
            // getMoodIdString returning null leads to setCurrentMoodIndex(-1).
            moodView.setCurrentMoodIndex(currentMoodIndex)

            // Show view
            moodView.visibility = View.VISIBLE

            // The pulse starts only after the moods and bitmaps are set and the view is visible.
            moodView.startPulseAnimation()
        }
    }
}
