package app.discover.skeleton

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.capacitor.CapacitorActivityProviderImpl
import app.common.SystemBarsHelper
import di.Injector
import app.download2.DownloadToggleContract
import app.onboarding.OnboardingMessage
import app.sleeptimer2.PlaybackRepository
import app.sleeptimer2.SleepTimerState
import com.getcapacitor.Bridge
import com.getcapacitor.BridgeFragment
import com.getcapacitor.CapacitorWebView
import com.fenrenex.app.features.capacitor.presentation.web.models.CapacitorWindowInsets
import com.fenrenex.app.features.capacitor.presentation.web.models.ZenveTra
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.feature.shared.ui.views.NoInternetConnectionView
import com.fenrenex.feature.shared.ui.views.OnboardingMessageView
import com.fenrenex.models.WebLocation
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.player.ui.playbutton.InvisiblePlayButton
import javax.inject.Inject
import media.session.MediaControllerConnection
import playback.player.PlaybackPresenterContract
import app.theme.FenrenexTheme

/**
 * Hosts the Capacitor web app and lays native views over it. Every presenter call needs the
 * injected WebAppPresenter, which exists only after onCreate has run the injection.
 */
class WebAppFragmentImpl :
    BridgeFragment(),
    WebAppFragment,
    WebAppPresenter.PresenterView {

    @Inject
    lateinit var presenter: WebAppPresenter

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var playerController: PlaybackPresenterContract

    @Inject
    lateinit var downloadController: DownloadToggleContract

    @Inject
    lateinit var viewInjector: WebAppViewInjector

    @Inject
    lateinit var capacitorActivityProviderImpl: CapacitorActivityProviderImpl

    @Inject
    lateinit var sleepTimerStateRepository: PlaybackRepository

    private var pendingLocation: WebLocation? = null

    private val mediaControllerSubscription: MediaControllerConnection = MediaControllerConnection()

    lateinit var capacitorWebView: CapacitorWebView

    private var noInternetView: NoInternetConnectionView? = null
    private var onboardingView: OnboardingMessageView? = null

    // 加载指示器容器 + 状态
    private var loadingContainer: View? = null
    private val loadingState = mutableStateOf(true)  // 默认显示 loading

    private var started: Boolean = false
    private var userVisible: Boolean = false

    override fun onPresenterResumed() {
        presenter.resumePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the start location, the pending location and the
        // plugin list below all use the presenter.
        Injector.component(this).inject(this)
        arguments?.run {
            getSerializable(KEY_START_LOCATION)?.let { location ->
                presenter.openLocation(location as WebLocation)
            }
        }
        // A location requested through openLocation before injection is parked here and replayed
        // once, after the location from the arguments.
        pendingLocation?.let { location ->
            presenter.openLocation(location)
            pendingLocation = null
        }
        // The plugin list comes from the presenter, so plugins can only be added after injection.
        registerPlugins()
    }

    private fun registerPlugins() {
        presenter.getPluginClasses().forEach {
            this@WebAppFragmentImpl.addPlugin(it)
        }
    }

    // 设置 WindowInsets，手动计算 padding
    private fun setupWindowInsets(rootView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) {view, insets ->
            applyWindowInsets(view, insets)
        }
    }

    // 应用 WindowInsets，计算自定义 padding 并传递给 presenter
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat{
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Insets arrive in pixels and are sent to the web layer in dp, truncated. For example, a
        // 72 px status bar at density 2.75 gives 26.18, which is sent as 26.
        val density: Float = resources.displayMetrics.density

        // 获取当前 SleepTimer 状态，按需决定是否保留顶部/左右 padding
        val currentSleepTimerState = sleepTimerStateRepository.state.value

        // 只有当 SleepTimer 关闭时，才允许顶部、左右 padding 被系统占用
        val customInsets = if (currentSleepTimerState == SleepTimerState.Off) {
            // The sleep timer state is read once per insets dispatch, so a later change only shows
            // the next time insets are applied. When the timer is not Off, top, left and right are
            // sent as 0 and only bottom is kept.
            CapacitorWindowInsets(
                (insets.left / density).toInt(),   // 左侧 padding
                (insets.top / density).toInt(),    // 顶部 status bar 高度
                (insets.right / density).toInt(),  // 右侧 padding
                (insets.bottom / density).toInt() // 底部 padding（总是保留）
            )
        } else {
            // SleepTimer 开启时只保留底部 padding
            CapacitorWindowInsets(
                0,
                0,
                0,
                (insets.bottom / density).toInt()
            )
        }

        presenter.updateWindowInsets(customInsets)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets

    }

    override fun onStart() {
        super.onStart()
        // The status bar mode is applied only when both started and userVisible are true. onStart
        // and setUserVisibleHint each recheck, so whichever of them comes last triggers it.
        started = true
        dispatchVisibilityChanged()
    }

    // 应用可见性变化时触发
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        dispatchVisibilityChanged()
    }

    // 统一状态栏请求入口
    private fun dispatchVisibilityChanged() {
        // 已经可见且 onStart() 已完成，才能请求状态栏
        if (started && userVisible) {
            // This runs on every start and on every visible hint while started, so the status bar
            // mode is reapplied each time.
            openCapacitorPanel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 注入按钮和监听器
        viewInjector.injectPlayButton(this)
        // Each injector call inflates into this fragment's view, so it needs getView() to be set.
        // Views are appended in call order, so the onboarding view is added last.
        viewInjector.injectDownloadToggle(this)

        // 初始化加载指示器
        loadingContainer = viewInjector.injectLoadingView(this)
        // 设置 Compose 加载动画
        setupLoadingIndicator()

        // 注入其他视图
        noInternetView = viewInjector.injectNoInternetView(this)
        onboardingView = viewInjector.injectOnboardingView(this)

        // bindPlayButton looks up headlessPlayer, which exists only because injectPlayButton ran
        // above.
        mediaControllerSubscription.connect(requireContext()) { mediaController ->
            bindPlayButton(view, mediaController)
        }

        setupWebView(view)

        // 初始化 CapacitorActivityProvider
        capacitorActivityProviderImpl.attachFragment(this, bridge)
        // attach hands the bridge to the plugins and starts subscriptions that call back into the
        // overlay views, so it must follow their injection.
        presenter.attach(this)

        // 设置 WindowInsets 监听
        setupWindowInsets(view)
    }

    /**
     * 设置加载指示器的 Compose 动画
     */
    private fun setupLoadingIndicator() {
        loadingContainer?.findViewById<ComposeView>(R.id.composeLoading)?.setContent {
            FenrenexTheme {
                // loadingState is read inside the composition, so setLoading recomposes the
                // skeleton without calling setContent again.
                DiscoverSkeletonUi(visible = loadingState.value)
            }
        }
    }


    private fun setupWebView(view: View) {
        capacitorWebView = view.findViewById(R.id.webview)

        capacitorWebView.setVerticalScrollBarEnabled(false)
        capacitorWebView.setHorizontalScrollBarEnabled(false)
    }

    private fun bindPlayButton(view: View, mediaController: MediaControllerCompat) {
        view.findViewById<InvisiblePlayButton>(R.id.headlessPlayer).setMediaControllerCompat(mediaController)
    }


    override fun onDestroy() {
        // Teardown runs in this order: provider detach, media controller disconnect, presenter
        // detach (subscriptions and plugins), then WebView destroy. The isInitialized guards cover
        // a destroy where onViewCreated never ran.
        super.onDestroy()
        // 从 CapacitorActivityProvider 解绑当前 Fragment
        capacitorActivityProviderImpl.detachFragment(this)
        disposeMediaControllerSubscription()
        releasePresenter()
        destroyWebView()
    }

    // 根据窗口外观设置状态栏样式
    private fun openCapacitorPanel() {
        activity?.run {
            SystemBarsHelper.setStatusBarMode(
                this,
                presenter.observeWindowState()
            )
        }
    }

    override fun openBlankLocation() {
        openLocation(WebLocation.Blank)
    }

    override fun openDeeplink(zenveTra: ZenveTra) {
        openLocation(zenveTra.destination)
    }

    override fun openLocation(webLocation: WebLocation) {
        // Callers may route a location before onCreate injects the presenter. Only the latest such
        // location is kept in pendingLocation.
        if (this::presenter.isInitialized) {
            presenter.openLocation(webLocation)
        } else {
            pendingLocation = webLocation
        }
    }

    override val fragmentHost: Fragment
        get() = this

    override fun getBridge(): Bridge = bridge

    /**
     * Called once the web app has mounted: the skeleton overlay shown while it loaded is removed.
     */
    override fun destroy() {
        loadingContainer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loadingContainer = null
    }

    private fun destroyWebView() {
        if (this::capacitorWebView.isInitialized) {
            capacitorWebView.destroy()
        }
    }

    private fun disposeMediaControllerSubscription() {
        if (mediaControllerSubscription.isConnected()) {
            mediaControllerSubscription.disconnect()
        }
    }

    override fun setLoading(loading: Boolean) {
    // 更新 Compose 状态
        loadingState.value = loading

        // 控制容器可见性
        loadingContainer?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setNoInternetVisible(visible: Boolean) {
        noInternetView?.isVisible = visible
    }

    override fun showOnboardingMessage(onboardingMessage: OnboardingMessage) {

        // Messages arrive asynchronously and getString needs an attached context, so a detached
        // fragment drops the message.
        if (!isAdded) return

        onboardingView?.let {
            it.setTitleText(getString(onboardingMessage.titleResId))
            it.setDescriptionText(getString(onboardingMessage.messageResId))
            it.setButtonText(getString(R.string.got_it_dismiss_btn_txt))
            it.setOnButtonClickListener {
                // The card is hidden before the message's own action runs.
                hideOnboardingMessage()
                onboardingMessage.onClick()
            }
            it.show()
        }
    }

    override fun hideOnboardingMessage() {
        onboardingView?.hide()
    }

    override fun onError(e: RetrofitException?) {
        e?.let { SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getDisplayMessage(requireContext())) }
    }

    private fun releasePresenter() {
        if (this::presenter.isInitialized) {
            presenter.detach()
        }
    }

    companion object {
        private const val KEY_START_LOCATION = "KEY_START_LOCATION"

        fun newInstance(startLocation: WebLocation): WebAppFragmentImpl {
            val bundle = Bundle()
            // The location is stored as a Serializable and cast back to WebLocation in onCreate.
            bundle.putSerializable(KEY_START_LOCATION, startLocation)
            val fragment = WebAppFragmentImpl()
            fragment.arguments = bundle
            return fragment
        }
    }
}
