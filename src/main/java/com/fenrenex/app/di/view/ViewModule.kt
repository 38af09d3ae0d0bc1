/*
 * Supplies ViewComponent bindings: the Context given at construction, plus
 * interface-to-implementation bindings for recording and playlist content.
 */
package com.fenrenex.app.di.view

import android.content.Context

import com.fenrenex.app.page.recording.GetRecordingContent
import com.fenrenex.app.page.recording.GetRecordingContentUseCase
import com.fenrenex.app.playlist.usecase.GetPlaylistContent
import com.fenrenex.app.playlist.usecase.GetPlaylistContentUseCase

import dagger.Module
import dagger.Provides

@Module
class ViewModule(
    private val context: Context
) {

    @ViewContext
    @Provides
    fun provideContext(): Context = context

    /**
     * Unscoped, so each injection receives a new use case unless that class carries its own scope.
     */
    @Provides
    fun provideGetRecordingContent(useCase: GetRecordingContentUseCase): GetRecordingContent = useCase

    @Provides
    fun provideGetPlaylistContent(useCase: GetPlaylistContentUseCase): GetPlaylistContent = useCase
}
