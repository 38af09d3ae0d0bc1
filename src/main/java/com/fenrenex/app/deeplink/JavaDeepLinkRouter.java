/*
 * Maps the /discover web and app link to an Intent that opens MainActivity, with no extras or
 * flags.
 */
package com.fenrenex.app.deeplink;

import android.content.Context;
import android.content.Intent;

import com.fenrenex.app.main.MainActivity;

public class JavaDeepLinkRouter {

    @WebAndAppLink("/discover")
    public static Intent discover(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }
}
