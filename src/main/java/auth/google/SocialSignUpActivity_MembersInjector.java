/*
 * Static helpers that write dependencies straight into a SocialSignUpActivity's fields:
 * environment settings into helper, the deeplink handler into deeplinkOpener, the Google sign-in
 * helper into googleAuthLauncher and the presenter into presenter. Each method sets one field and
 * reads no other, so they can run in any order; the class is abstract and holds no state.
 */
package auth.google;

import dagger.MembersInjector;

import com.fenrenex.feature.auth.ui.social.SocialSignUpActivity;
import com.fenrenex.feature.auth.ui.social.SocialSignUpPresenter;

import credentials.EnvironmentSettings;

import links.DeeplinkHandler;

public abstract class SocialSignUpActivity_MembersInjector implements MembersInjector {
    public static void injectRepository(SocialSignUpActivity socialSignUpActivity, EnvironmentSettings environmentSettings) {
        socialSignUpActivity.helper = environmentSettings;
    }

    public static void injectTracker(SocialSignUpActivity socialSignUpActivity, DeeplinkHandler deeplinkHandler) {
        socialSignUpActivity.deeplinkOpener = deeplinkHandler;
    }

    public static void injectNavigator(SocialSignUpActivity socialSignUpActivity, GoogleSignInHelper googleSignInHelper) {
        socialSignUpActivity.googleAuthLauncher = googleSignInHelper;
    }

    public static void injectPresenter(SocialSignUpActivity socialSignUpActivity, SocialSignUpPresenter socialSignUpPresenter) {
        socialSignUpActivity.presenter = socialSignUpPresenter;
    }
}
