/*
 * Supplies GetRecordingContent by passing a GetRecordingContentUseCase taken from its provider to
 * ViewModule.provideGetRecordingContent. The instance get() and the static provideInstance both
 * lead into proxyProvideGetRecordingContent, the single point where the module is called and its
 * result checked.
 */
package com.fenrenex.app.di.view;

import com.fenrenex.app.page.recording.GetRecordingContent;
import com.fenrenex.app.page.recording.GetRecordingContentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModule_ProvideGetRecordingContentFactory implements Factory<GetRecordingContent> {
	private final ViewModule module;
	private final Provider<GetRecordingContentUseCase> useCaseProvider;

	public ViewModule_ProvideGetRecordingContentFactory(ViewModule module, Provider<GetRecordingContentUseCase> useCaseProvider) {
		this.module = module;
		this.useCaseProvider = useCaseProvider;
	}

	public GetRecordingContent get() {
		return provideInstance(this.module, this.useCaseProvider);
	}

	public static GetRecordingContent provideInstance(ViewModule module, Provider<GetRecordingContentUseCase> useCaseProvider) {
		// useCaseProvider.get() runs before the module method, so a provider that throws stops the
		// call before the module is reached.
		return proxyProvideGetRecordingContent(module, useCaseProvider.get());
	}

	public static ViewModule_ProvideGetRecordingContentFactory create(ViewModule module, Provider<GetRecordingContentUseCase> useCaseProvider) {
		return new ViewModule_ProvideGetRecordingContentFactory(module, useCaseProvider);
	}

	public static GetRecordingContent proxyProvideGetRecordingContent(ViewModule module, GetRecordingContentUseCase useCase) {
		// If the module returns null, checkNotNull throws a NullPointerException with this
		// message, so callers never receive null.
		return Preconditions.checkNotNull(module.provideGetRecordingContent(useCase), "Cannot return null from a non-@Nullable @Provides method");
	}
}
