package com.fenrenex.app.common.data.network;

import app.analytics2.SegmentAnalyticsTracker;

import Gf.c_2;
import Gf.f_2;

import credentials.CredentialManager;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Creates a new ErrorInterceptorImpl on every get(). It calls the constructor directly instead of
 * going through a module method.
 */
public final class ErrorInterceptorImpl_Factory implements c_2<ErrorInterceptorImpl> {
    private final f_2<Context> appContextProvider;

    private final f_2<Gson> gsonProvider;

    private final f_2<CredentialManager> credentialStorageProvider;

    private final f_2<SegmentAnalyticsTracker> analyticsTrackerProvider;

    public ErrorInterceptorImpl_Factory(f_2<Context> appContextProvider,
                                        f_2<Gson> gsonProvider,
                                        f_2<CredentialManager> credentialStorageProvider, f_2<SegmentAnalyticsTracker> analyticsTrackerProvider) {
        this.appContextProvider = appContextProvider;
        this.gsonProvider = gsonProvider;
        this.credentialStorageProvider = credentialStorageProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public ErrorInterceptorImpl get() {
        // All four dependencies are resolved before construction, in constructor order: context,
        // Gson, credential manager, analytics tracker.
        return newInstance(appContextProvider.get(), gsonProvider.get(), credentialStorageProvider.get(), analyticsTrackerProvider.get());
    }

    public static ErrorInterceptorImpl_Factory create(f_2<Context> appContextProvider,
                                                      f_2<Gson> gsonProvider,
                                                      f_2<CredentialManager> credentialStorageProvider, f_2<SegmentAnalyticsTracker> analyticsTrackerProvider) {
        return new ErrorInterceptorImpl_Factory(appContextProvider, gsonProvider, credentialStorageProvider, analyticsTrackerProvider);
    }

    /**
     * Static constructor wrapper for callers holding the dependencies themselves.
     */
    public static ErrorInterceptorImpl newInstance(Context appContext,
                                                   Gson gson, CredentialManager credentialStorage, SegmentAnalyticsTracker analyticsTracker) {
        return new ErrorInterceptorImpl(appContext, gson, credentialStorage, analyticsTracker);
    }
}
