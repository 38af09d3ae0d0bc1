/*
 * Makes PagedApiRepository objects backed by MoodApi: get resolves the API from its provider and
 * newInstance wraps it, producing a new repository per call.
 */
package app.favorites;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.MoodApi;

public final class ChartFactory implements Factory<PagedApiRepository> {
    private final Provider<MoodApi> moodApiProvider;

    public ChartFactory(Provider<MoodApi> moodApiProvider) {
        this.moodApiProvider = moodApiProvider;
    }

    public static ChartFactory create(Provider<MoodApi> moodApiProvider) {
        return new ChartFactory(moodApiProvider);
    }

    public static PagedApiRepository newInstance(MoodApi api) {
        return new PagedApiRepository(api);
    }

    @Override
    public PagedApiRepository get() {
        return newInstance(moodApiProvider.get());
    }
}
