/*
 * Binds the "/main" link, through the WebAndAppLink annotation, to opensDiscover, which returns an
 * Intent that starts MainActivity from the given context.
 */
package com.fenrenex.app.core.deeplink.routing.androidNative.nativeLibrary;

import android.content.Context;
import android.content.Intent;

import com.fenrenex.app.features.main.MainActivity;

public class JavaDeepLinkRouter {

    @WebAndAppLink("/main")
    public static Intent opensDiscover(Context context) {
        return new Intent(context, MainActivity.class);
    }

}
