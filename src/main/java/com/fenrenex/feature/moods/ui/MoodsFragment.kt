/*
 * Shows a pickable set of moods and passes the user's actions to the view model as UiEvent values
 * through one subject, then draws back the state and one-off effects the view model publishes.
 * onCreateView injects dependencies, wires the mood view and the offline view, binds the subject
 * to the view model and observes state and effects for the view's lifetime. Each state toggles the
 * progress bar and the offline view and fills the mood view, picking the host's selected mood
 * first. Effects open a playlist through the host, show an error snackbar or show onboarding. The
 * host is set in onAttach and cleared in onDetach.
 */
package com.fenrenex.feature.moods.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.base.VisibleHintFragment
import app.common.AccessibilityInfo
import app.common.SystemBarsHelper
import app.common.Theme
import com.fenrenex.app.ui.view.MoodView
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.feature.moods.domain.model.MoodsWithImages
import com.fenrenex.feature.moods.ui.MoodsContract.Effect
import com.fenrenex.feature.moods.ui.MoodsContract.UiEvent
import com.fenrenex.feature.shared.ui.views.NoInternetConnectionView
import com.fenrenex.models.api.ApiMood
import com.fenrenex.models.api.ApiMoodPlaylist
import databinding.MoodsFragmentBinding
import moods.MoodsComponentProvider
import links.Navigator
import moods.R
import io.reactivex.subjects.PublishSubject

class MoodsFragment : VisibleHintFragment() {

    /**
     * Contract the host context must fulfil: onAttach casts the context with a plain cast, so
     * attaching to a context that does not implement it throws ClassCastException.
     */
    interface MoodsHost {

        fun getSelectedMoodId(): String?

        fun openPlaylist(moodId: Int, moodName: String, handOverPlaylist: ApiMoodPlaylist)
    }

    /**
     * These three fields are filled by the inject call in onCreateView, and reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MoodsViewModel
    lateinit var appNavigator: Navigator
    lateinit var accessibilityUtils: AccessibilityInfo

    private var host: MoodsHost? = null

    private lateinit var moodView: MoodView
    private lateinit var noInternetConnectionView: NoInternetConnectionView
    private lateinit var binding: MoodsFragmentBinding

    /**
     * Created with the fragment rather than the view, so the same stream survives view recreation
     * and is bound again to the view model on each onCreateView.
     */
    private val eventSubject = PublishSubject.create<UiEvent>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        host = context as MoodsHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflater.inflate(R.layout.moods_fragment, container, false)
        // The local named binding is the inflated root view, while the field holds the generated
        // binding object built from it.
        this.binding = MoodsFragmentBinding.bind(binding)
        (requireContext().applicationContext as MoodsComponentProvider).moodsComponent()
            .inject(this)

        moodView = binding.findViewById(R.id.mood_view)
        noInternetConnectionView = binding.findViewById(R.id.no_internet_connection_view)
        noInternetConnectionView.setOnRetryClickListener { onRetryClicked() }
        noInternetConnectionView.setOnOpenCollectionClickListener { onOpenCollectionClicked() }

        moodView.setOnMoodSelectedListener(object : MoodView.OnMoodSelectedListener {
            override fun onMoodSelected(apiMood: ApiMood?, index: Int) {
                // The index is set before the event, so the view shows the choice at once; a null
                // mood only moves the index and sends no event.
                moodView.setCurrentMoodIndex(index)
                apiMood?.let { eventSubject.onNext(UiEvent.MoodSelected(it)) }
            }
        })

        viewModel.bindUiEvents(eventSubject)
        // Tying both observers to viewLifecycleOwner stops delivery after onDestroyView, so
        // rendering never touches a destroyed view.
        viewModel.state.observe(viewLifecycleOwner) { state -> renderState(state) }
        viewModel.effects.observe(viewLifecycleOwner) { effect -> handleEffect(effect) }

        bindAccessibilityButton()

        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearDisposables()
        // Releases the mood view's cached bitmaps, which showMoods loads again when a new view is
        // filled.
        binding.moodView.recycleCachedBitmaps()
    }

    override fun onDetach() {
        super.onDetach()

        host = null
    }

    private fun bindAccessibilityButton() {
        // Runs again in onBecomeVisible, so a change in the accessibility setting is picked up
        // when the fragment returns.
        binding.btnAccessibilityMode.visibility = if (accessibilityUtils.isAccessibilityEnabled()) View.VISIBLE else View.GONE
        binding.btnAccessibilityMode.setOnClickListener { onAccessibilityClicked(it) }
    }

    private fun onAccessibilityClicked(view: View) {
        // Before the first state arrives there is no list, so the tap does nothing.
        val state = viewModel.state.value ?: return

        showMoodPicker(state.moods.apiMoods)
    }

    private fun showMoodPicker(moods: List<ApiMood>) {
        // Dialog item positions match list positions, so the index setItems reports maps straight
        // back into the same list in onMoodPicked.
        val moodsNames = moods.map { it.name }.toTypedArray()

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.moods_select_mood))
            .setItems(moodsNames) { dialog, index -> onMoodPicked(moods, dialog, index) }
            .setNegativeButton(getString(R.string.moods_dialog_cancel), null)
            .show()
    }

    private fun onMoodPicked(moods: List<ApiMood>, dialog: DialogInterface, index: Int) {
        val selectedMood = moods[index]

        // Follows the same order as the touch path: move the view first, then send the event.
        moodView.setCurrentMoodIndex(index)
        eventSubject.onNext(UiEvent.MoodSelected(selectedMood))
    }

    private fun renderState(state: MoodsContract.State) {
        //Moods viewing states
        with(binding.progressBar) {
            visibility = if (state.isLoadingMoods) View.VISIBLE else View.GONE
        }

        if (state.isLoadingMoodPlaylist) {
            showInfoSnackbar()
        }

        noInternetConnectionView.visibility = if (state.noInternet) View.VISIBLE else View.GONE

        showMoods(state.moods)
    }

    private fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.PlayMood -> {
                host?.openPlaylist(effect.moodId, effect.moodName, effect.moodPlaylist)
            }
            is Effect.ShowError -> {
                // getString needs an attached fragment, so the error is dropped while detached.
                if (isAdded) {
                    SnackbarCoordinator.displaySnackBar(SnackbarType.Error, getString(R.string.moods_error))
                }
            }
            is Effect.ShowOnboarding -> showOnboarding()
        }
    }

    private fun showMoods(moods: MoodsWithImages) {
        // The view is null before onCreateView returns and after the view is destroyed.
        view ?: return

        // The hasMoods check fills a view only once, so later states with other moods do not
        // replace what is shown until the view is recreated.
        if (moods.apiMoods.isNotEmpty() && !moodView.hasMoods()) {
            moodView.setMoods(moods.apiMoods)

            val selectedMoodId: String? = host!!.getSelectedMoodId()
            // With no selected id, -1 is passed to setCurrentMoodIndex.
            val index = if (selectedMoodId != null) {
                moodView.getMoodIndex(selectedMoodId)
            } else {
                -1
            }

            moodView.setBitmaps(moods.images, moods.blurredImages)
            moodView.setCurrentMoodIndex(index)
            moodView.visibility = View.VISIBLE
            moodView.startPulseAnimation()
        }
    }

    private fun showInfoSnackbar() {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Info, getString(R.string.moods_playlist_loading))
    }

    override fun onBecomeVisible() {
        // Close is sent before the status bar switches to dark.
        eventSubject.onNext(UiEvent.Close)

        activity?.let {
            SystemBarsHelper.setStatusBarMode(it, Theme.DARK)
        }

        bindAccessibilityButton()
    }

    // Forwards a touch event received by the host to the mood view.
    fun dispatchTouchEvent(event: MotionEvent) {
        // moodView is lateinit, so a call before onCreateView throws.
        moodView.handleTouchEvent(event)
    }

    private fun onRetryClicked() {
        eventSubject.onNext(UiEvent.Refresh)
    }

    private fun onOpenCollectionClicked() {
        appNavigator.reset()
    }

    private fun showOnboarding() {
        if (this.isAdded) {
            binding.onboardingMessageView.setTitleText(getString(R.string.moods_onboarding_title))
            binding.onboardingMessageView.setDescriptionText(getString(R.string.moods_onboarding_description))
            binding.onboardingMessageView.setButtonText(getString(R.string.moods_onboarding_button))
            binding.onboardingMessageView.show()

            // Dismissed is sent as soon as the message shows, before any tap; a tap on the button
            // later sends OnboardingConfirmed.
            eventSubject.onNext(UiEvent.Dismissed)

            binding.onboardingMessageView.setOnButtonClickListener { handleOnboardingButtonClick() }
        }
    }

    private fun handleOnboardingButtonClick() {
        binding.onboardingMessageView.hide()
        eventSubject.onNext(UiEvent.OnboardingConfirmed)
    }
}
