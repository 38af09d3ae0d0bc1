/*
 * Builds TrackUrlResolver objects from eight held providers. get resolves every provider, casts
 * each result to the parameter type and passes them positionally to the static newInstance, which
 * calls the TrackUrlResolver constructor. Nothing is cached, so each get yields a new resolver and
 * calls every provider again.
 */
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
    /**
     * Resolves to a plain String, cast in get; a non-String value throws ClassCastException.
     */
    private final Provider deviceId;
    private final Provider deviceOfflineUseCase;
    private final Provider featureFlagsRepository;
    /**
     * Whatever this provider yields is handed over as a resolved TrackSourceResolverProvider, not
     * as a provider.
     */
    private final Provider trackSourceResolverProvider;
    private final Provider playbackApi;

    /**
     * Arguments are positional: feature flags, credentials, playback API, offline check, device
     * id, track source resolvers, dispatchers, build config. Callers of create must keep this order; the
     * fields are declared in another order.
     */
    public UseCaseModule(Provider featureFlagsRepository, Provider credentialManager, Provider playbackApi, Provider deviceOfflineUseCase, Provider deviceId, Provider trackSourceResolverProvider, Provider coroutinesDispatchers, Provider buildConfigProvider) {
        this.featureFlagsRepository = featureFlagsRepository;
        this.credentialManager = credentialManager;
        this.playbackApi = playbackApi;
        this.deviceOfflineUseCase = deviceOfflineUseCase;
        this.deviceId = deviceId;
        this.trackSourceResolverProvider = trackSourceResolverProvider;
        this.coroutinesDispatchers = coroutinesDispatchers;
        this.buildConfigProvider = buildConfigProvider;
    }

    public static UseCaseModule create(Provider featureFlagsRepository, Provider credentialManager, Provider playbackApi, Provider deviceOfflineUseCase, Provider deviceId, Provider trackSourceResolverProvider, Provider coroutinesDispatchers, Provider buildConfigProvider) {
        return new UseCaseModule(featureFlagsRepository, credentialManager, playbackApi, deviceOfflineUseCase, deviceId, trackSourceResolverProvider, coroutinesDispatchers, buildConfigProvider);
    }

    /**
     * Static, so a resolver can be built from already resolved values; arguments follow the same
     * order as the constructor.
     */
    public static TrackUrlResolver newInstance(FeatureFlagsRepository featureFlagsRepository, CredentialManager credentialManager, PlaybackApi playbackApi, IsDeviceOfflineUseCase isDeviceOfflineUseCase, String deviceId, TrackSourceResolverProvider trackSourceResolverProvider, CoroutinesDispatchers coroutinesDispatchers, BuildConfigProvider buildConfigProvider) {
        return new TrackUrlResolver(featureFlagsRepository, credentialManager, playbackApi, isDeviceOfflineUseCase, deviceId, trackSourceResolverProvider, coroutinesDispatchers, buildConfigProvider);
    }

    @Override
    public TrackUrlResolver get() {
        // Providers are queried left to right in this argument order; if one throws, the later
        // ones are not called.
        return newInstance((FeatureFlagsRepository) this.featureFlagsRepository.get(), (CredentialManager) this.credentialManager.get(), (PlaybackApi) this.playbackApi.get(), (IsDeviceOfflineUseCase) this.deviceOfflineUseCase.get(), (String) this.deviceId.get(), (TrackSourceResolverProvider) this.trackSourceResolverProvider.get(), (CoroutinesDispatchers) this.coroutinesDispatchers.get(), (BuildConfigProvider) this.buildConfigProvider.get());
    }
}
