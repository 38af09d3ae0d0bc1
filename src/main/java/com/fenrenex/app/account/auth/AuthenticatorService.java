/*
 * Android service whose binder comes from a new Authenticator made on every bind.
 */
package com.fenrenex.app.account.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Authenticator(this).getIBinder();
    }

}
