/*
 * Static setters that each store one dependency in a field of an existing BasePlayButton: the
 * metadata mapper, the media controller player and a PlayButtonPresenter. They take the base type,
 * so any subclass instance can be passed.
 */
package com.fenrenex.player.ui.playbutton;

import dagger.MembersInjector;

import media.session.MediaControllerPlayer;
import media.session.MediaMetadataMapper;

public abstract class PlayButtonMembersInjector implements MembersInjector {

    public static void injectMediaControllerHelper(BasePlayButton instance, MediaMetadataMapper mediaControllerHelper) {
        instance.mediaControllerHelper = mediaControllerHelper;
    }

    public static void injectMediaControllerWrapper(BasePlayButton instance, MediaControllerPlayer mediaControllerWrapper) {
        instance.mediaControllerWrapper = mediaControllerWrapper;
    }

    public static void injectPresenter(BasePlayButton instance, PlayButtonPresenter presenter) {
        instance.presenter = presenter;
    }
}
