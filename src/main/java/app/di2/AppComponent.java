/*
 * Declares the injection surface of the app graph. It merges five injector interfaces and adds one
 * inject method for each listed activity, fragment or dialog. It exposes a Navigator and an
 * Initializer, and hands out builders for subpage, offline playlist and onboarding components. Its
 * Builder takes an AppModule, the module type that every provider factory in this package reads
 * from, and build returns the finished component.
 */
package app.di2;

import app.core.AppModule;
import app.player.adapters.AdapterInjector;
import app.collectionlimit.CollectionLimitDialogFragment;
import app.di.usecases.SubpageComponent;
import links.Navigator;
import app.inject1.FragmentInjector;
import app.inject2.ActivityInjector;
import app.inject3.ServiceInjector;
import app.inject4.ViewInjector;
import app.injection.Initializer;
import app.onboarding.OnboardingComponent;
import app.playback3.SleepTimerFragment;
import app.ui.subscribe.SubscribePromptDialog;
import com.fenrenex.app.common.domain.user.ui.NicknameChangeActivity;
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity;
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity;
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity;
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordActivity;
import com.fenrenex.app.features.account.login.LoginActivity;
import com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordActivity;
import com.fenrenex.app.features.collection.subpage.presentation.InputPlaylistNameActivity;
import com.fenrenex.app.features.main.MainActivity;
import com.fenrenex.app.features.onboarding.IntroActivityBase;
import com.fenrenex.app.features.onboarding.IntroActivityWithImages;
import com.fenrenex.app.features.playlist.OfflinePlaylistInjector;
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity;
import com.fenrenex.app.features.recording.RecordingActivity;
import com.fenrenex.app.features.settings.RequestPushAuthActivity;
import com.fenrenex.app.features.settings.SettingsFragment;
import com.fenrenex.app.features.settings.apply_voucher.ApplyVoucherActivity;
import com.fenrenex.app.features.settings.delete_account.DeleteAccountActivity;
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity;
import com.fenrenex.app.features.subscriptions.subscribe.dialogs.FetchingPricesFailedDialogActivity;

public interface AppComponent extends ActivityInjector, FragmentInjector, AdapterInjector,
    ServiceInjector, ViewInjector {

  /**
   * setModule returns the Builder so it can be chained before build; the interface itself does not
   * check whether a module was set.
   */
  interface Builder {

    AppComponent build();

    Builder setModule(AppModule module);
  }

  /**
   * Each inject method receives an object that already exists and returns nothing, so it can only
   * act on that object.
   */
  void injectMainActivity(MainActivity activity);

  void injectSettingsFragment(SettingsFragment fragment);

  void injectFetchingPricesFailedDialogActivity(FetchingPricesFailedDialogActivity activity);

  void injectSleepTimerFragment(SleepTimerFragment fragment);

  void injectChangePasswordActivity(ChangePasswordActivity activity);

  void injectApplyVoucherActivity(ApplyVoucherActivity activity);

  void injectNicknameChangeActivity(NicknameChangeActivity activity);

  void injectSubscriptionActivity(SubscriptionActivity activity);

  void injectForgotPasswordActivity(ForgotPasswordActivity activity);

  void injectInAppBrowserActivity(InAppBrowserActivity activity);

  void injectRequestPushAuthActivity(RequestPushAuthActivity activity);

  void injectRecordingActivity(RecordingActivity activity);

  /**
   * Each method has its own name rather than sharing one overloaded name, so adding a screen means
   * adding one more named method here.
   */
  void injectSubscribePromptDialog(SubscribePromptDialog dialog);

  void injectLoginActivity(LoginActivity activity);

  void injectIntroActivityBase(IntroActivityBase activity);

  void injectInputPlaylistNameActivity(InputPlaylistNameActivity activity);

  void injectCreateAccountActivity(CreateAccountActivity activity);

  void injectIntroActivityWithImages(IntroActivityWithImages activity);

  void injectResetPasswordActivity(ResetPasswordActivity activity);

  void injectDeleteAccountActivity(DeleteAccountActivity activity);

  void injectCollectionLimitDialogFragment(CollectionLimitDialogFragment fragment);

  void injectPlaylistDescriptionActivity(PlaylistDescriptionActivity activity);

  /**
   * Unlike the inject methods, these accessors return a dependency from the graph instead of
   * acting on a target object.
   */
  Navigator getNavigator();

  /**
   * This method and the next two return builders, so callers receive builders for child components
   * rather than the components themselves.
   */
  SubpageComponent.SubpageComponentBuilder subpageComponentBuilder();

  OfflinePlaylistInjector.Builder playlistBuilder();

  OnboardingComponent.Builder onboardingComponentBuilder();

  /**
   * The Initializer is handed back rather than run, so whether and when it does its work is left
   * to the caller.
   */
  Initializer getInitializer();
}
