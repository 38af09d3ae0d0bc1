/*
 * Callback contract through which a failed Retrofit call hands over its RetrofitException.
 */
package app.base;

import com.fenrenex.network.errors.RetrofitException;

/**
 * Retrofit onError callback
 */
public interface RetrofitErrorCallback {

    void onError(RetrofitException e);
}
