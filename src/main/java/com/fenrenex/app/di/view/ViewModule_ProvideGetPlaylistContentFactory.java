/*
 * Supplies GetPlaylistContent by handing a GetPlaylistContentUseCase, drawn from its provider, to
 * ViewModule.provideGetPlaylistContent. get() routes through provideInstance to
 * proxyProvideGetPlaylistContent, so every path ends in the same module call and null check.
 */
package com.fenrenex.app.di.view;

import com.fenrenex.app.playlist.usecase.GetPlaylistContent;
import com.fenrenex.app.playlist.usecase.GetPlaylistContentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModule_ProvideGetPlaylistContentFactory implements Factory<GetPlaylistContent> {
	private final ViewModule module;
	private final Provider<GetPlaylistContentUseCase> useCaseProvider;

	public ViewModule_ProvideGetPlaylistContentFactory(ViewModule module, Provider<GetPlaylistContentUseCase> useCaseProvider) {
		this.module = module;
		this.useCaseProvider = useCaseProvider;
	}

	public GetPlaylistContent get() {
		return provideInstance(this.module, this.useCaseProvider);
	}

	public static GetPlaylistContent provideInstance(ViewModule module, Provider<GetPlaylistContentUseCase> useCaseProvider) {
		// The use case is pulled from the provider on every call, so each result is built from
		// whatever that provider returns at that moment.
		return proxyProvideGetPlaylistContent(module, useCaseProvider.get());
	}

	public static ViewModule_ProvideGetPlaylistContentFactory create(ViewModule module, Provider<GetPlaylistContentUseCase> useCaseProvider) {
		return new ViewModule_ProvideGetPlaylistContentFactory(module, useCaseProvider);
	}

	public static GetPlaylistContent proxyProvideGetPlaylistContent(ViewModule module, GetPlaylistContentUseCase useCase) {
		// A null from the module method becomes a NullPointerException with this message instead
		// of reaching the caller.
		return Preconditions.checkNotNull(module.provideGetPlaylistContent(useCase), "Cannot return null from a non-@Nullable @Provides method");
	}
}
