/*
 * Dagger module that binds three Player implementations as singletons under separate qualifiers.
 * It also provides an audio MediaCodec renderer and an ExoPlayer, both built from the app context.
 */
package com.fenrenex.app.core.player

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.cast.CastPlayer
import com.fenrenex.app.core.player.local.LocalPlayer
import com.fenrenex.app.core.player.syladex.SyladexPlayer

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class PlayersModule {

    /**
     * The "local", "cast" and "syladex" qualifiers tell the Player bindings apart; injection points
     * must use the same name.
     */
    @Provides
    @Named("local")
    @Singleton
    fun provideLocalPlayer(player: LocalPlayer): Player {
        // Returns the injected instance unchanged; only the bound type and qualifier differ.
        return player
    }

    /**
     * Singleton, so every injection point shares one audio renderer using the default codec
     * selector.
     */
    @Provides
    @Singleton
    fun provideMediaCodecRenderer(@AppContext context: Context): MediaCodecRenderer {
        return MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT)
    }

    /**
     * Not scoped, so each injection builds a separate ExoPlayer instance.
     */
    @Provides
    fun providePlayer(@AppContext context: Context): ExoPlayer {
        return SimpleExoPlayer.Builder(context).build()
    }

    @Provides
    @Named("cast")
    @Singleton
    fun provideCastPlayer(player: CastPlayer): Player {
        return player
    }

    @Provides
    @Named("syladex")
    @Singleton
    fun provideSyladexPlayer(player: SyladexPlayer): Player {
        return player
    }
}
