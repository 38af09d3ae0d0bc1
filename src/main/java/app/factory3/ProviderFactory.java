package app.factory3;

import app.audio.AudioQualitySource;
import app.dagger.Factory;
import app.dagger.Provider;

/**
 * Resolves the provider on each get() and builds a new AudioQualityPolicy; no instance is kept
 * here.
 */
public final class ProviderFactory implements Factory<AudioQualityPolicy> {
    private final Provider<AudioQualitySource> provider;

    public ProviderFactory(Provider<AudioQualitySource> provider) {
        this.provider = provider;
    }

    @Override
    public AudioQualityPolicy get() {
        return createFromSource(provider.get());
    }

    public static ProviderFactory create(Provider<AudioQualitySource> provider) {
        return new ProviderFactory(provider);
    }

    /**
     * Static path for callers that already hold a source.
     */
    public static AudioQualityPolicy createFromSource(AudioQualitySource source) {
        return new AudioQualityPolicy(source);
    }
}
