/*
 * Presenters attach and detach a typed view, and every view must display a RetrofitException.
 */
package com.fenrenex.app.features;

import com.fenrenex.app.common.data.network.RetrofitException;

public interface Presenter<T extends Presenter.View> {
    void bindView(T view);
    void unbindView();

    interface View {
        void showError(RetrofitException exception);
    }
}
