package com.fenrenex.app.features.account.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A bound Service that instantiates the authenticator.
 */
public class AuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind builds a new Authenticator and returns its binder.
        return new Authenticator(this).getIBinder();
    }
}
