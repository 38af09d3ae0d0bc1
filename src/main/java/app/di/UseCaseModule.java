package app.di;

import app.dagger.Factory;
import app.dagger.Provider;

import credentials.CredentialManager;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;
import com.fenrenex.core.util.BuildConfigProvider;
import com.fenrenex.core.util.device.IsDeviceOfflineUseCase;

import playback.PlaybackApi;

import featureflags.FeatureFlagsRepository;

public final class UseCaseModule implements Factory<TrackUrlResolver> {
    private final Provider buildConfigProvider;
    private final Provider coroutinesDispatchers;
    private final Provider credentialManager;
    private final Provider deviceId;
    private final Provider deviceOfflineUseCase;
    private final Provider featureFlagsRepository;
    private final Provider fenrenexApi;
    private final Provider playbackApi;

    /**
     * Arguments are positional: feature flags, credentials, playback API, offline check, device
     * id, FENRENEX API, dispatchers, build config. Callers of create must keep this order; the
     * fields are declared alphabetically.
     */
    public UseCaseModule(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.featureFlagsRepository = provider;
        this.credentialManager = provider2;
        this.playbackApi = provider3;
        this.deviceOfflineUseCase = provider4;
        this.deviceId = provider5;
        this.fenrenexApi = provider6;
        this.coroutinesDispatchers = provider7;
        this.buildConfigProvider = provider8;
    }

    public static UseCaseModule create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new UseCaseModule(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * The device id is a plain String, so the compiler cannot tell it apart from any other string
     * binding.
     */
    public static TrackUrlResolver newInstance(FeatureFlagsRepository featureFlagsRepository2, CredentialManager credentialManager2, PlaybackApi playbackApi2, IsDeviceOfflineUseCase isDeviceOfflineUseCase, String str, TrackSourceResolverProvider fenrenexApi2, CoroutinesDispatchers coroutinesDispatchers2, BuildConfigProvider buildConfigProvider2) {
        return new TrackUrlResolver(featureFlagsRepository2, credentialManager2, playbackApi2, isDeviceOfflineUseCase, str, fenrenexApi2, coroutinesDispatchers2, buildConfigProvider2);
    }

    /**
     * Builds a new TrackUrlResolver on every call.
     */
    @Override
    public TrackUrlResolver get() {
        // The String cast fails at call time if the fifth provider yields another type.
        return newInstance((FeatureFlagsRepository) this.featureFlagsRepository.get(), (CredentialManager) this.credentialManager.get(), (PlaybackApi) this.playbackApi.get(), (IsDeviceOfflineUseCase) this.deviceOfflineUseCase.get(), (String) this.deviceId.get(), (TrackSourceResolverProvider) this.fenrenexApi.get(), (CoroutinesDispatchers) this.coroutinesDispatchers.get(), (BuildConfigProvider) this.buildConfigProvider.get());
    }
}
