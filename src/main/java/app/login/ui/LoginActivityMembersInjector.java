/*
 * Static helpers that each store one dependency into a field of a LoginActivity; they can run in
 * any order, since none reads a field another one sets.
 */
package app.login.ui;

import com.fenrenex.app.features.account.login.LoginActivity;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import dagger.MembersInjector;
import links.DeeplinkHandler;

public abstract class LoginActivityMembersInjector implements MembersInjector {

    public static void injectSchedulerProvider(LoginActivity instance, BaseSchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    public static void injectViewModel(LoginActivity instance, LoginViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The DeeplinkHandler goes into the field deeplinkOpener, so this is the method that sets that
     * field.
     */
    public static void injectCoordinator(
            LoginActivity instance,
            DeeplinkHandler deeplinkHandler
    ) {
        instance.deeplinkOpener = deeplinkHandler;
    }
}
