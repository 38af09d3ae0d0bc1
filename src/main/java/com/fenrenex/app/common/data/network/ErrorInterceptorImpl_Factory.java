/*
 * Builds ErrorInterceptorImpl objects from four injected providers: an application Context, a Gson
 * instance, a CredentialManager and a SegmentAnalyticsTracker. Unlike the module-backed factories,
 * it calls the ErrorInterceptorImpl constructor directly through newInstance and involves no
 * module. Every get() queries all four providers and constructs a new interceptor, so repeated
 * calls give distinct objects unless something above this factory caches them.
 */
package com.fenrenex.app.common.data.network;

import app.analytics2.SegmentAnalyticsTracker;

import app.dagger.Factory;
import app.dagger.Provider;

import credentials.CredentialManager;

import android.content.Context;

import com.google.gson.Gson;

public final class ErrorInterceptorImpl_Factory implements Factory<ErrorInterceptorImpl> {
    private final Provider<Context> appContextProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Holds the CredentialManager source, which is handed to the interceptor's constructor as its
     * third argument.
     */
    private final Provider<CredentialManager> credentialStorageProvider;

    private final Provider<SegmentAnalyticsTracker> analyticsTrackerProvider;

    public ErrorInterceptorImpl_Factory(Provider<Context> appContextProvider,
                                        Provider<Gson> gsonProvider,
                                        Provider<CredentialManager> credentialStorageProvider, Provider<SegmentAnalyticsTracker> analyticsTrackerProvider) {
        this.appContextProvider = appContextProvider;
        this.gsonProvider = gsonProvider;
        this.credentialStorageProvider = credentialStorageProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public ErrorInterceptorImpl get() {
        // The providers are queried left to right in the order the constructor takes them:
        // context, gson, credentials, analytics.
        return newInstance(appContextProvider.get(), gsonProvider.get(), credentialStorageProvider.get(), analyticsTrackerProvider.get());
    }

    public static ErrorInterceptorImpl_Factory create(Provider<Context> appContextProvider,
                                                      Provider<Gson> gsonProvider,
                                                      Provider<CredentialManager> credentialStorageProvider, Provider<SegmentAnalyticsTracker> analyticsTrackerProvider) {
        return new ErrorInterceptorImpl_Factory(appContextProvider, gsonProvider, credentialStorageProvider, analyticsTrackerProvider);
    }

    /**
     * Because this uses new rather than a module method, the result cannot be null, and no
     * not-null check is applied.
     */
    public static ErrorInterceptorImpl newInstance(Context appContext,
                                                   Gson gson, CredentialManager credentialStorage, SegmentAnalyticsTracker analyticsTracker) {
        return new ErrorInterceptorImpl(appContext, gson, credentialStorage, analyticsTracker);
    }
}
