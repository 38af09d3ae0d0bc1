/*
 * Static setters that place a metadata mapper, a media controller player and a
 * FreemiumRadioPresenter into the matching fields of an existing FreemiumRadioButton. Each call
 * writes one field and returns, so the calls can come in any order.
 */
package com.fenrenex.player.ui.playbutton;

import dagger.MembersInjector;

import media.session.MediaControllerPlayer;
import media.session.MediaMetadataMapper;

public abstract class FreemiumRadioButtonMembersInjector implements MembersInjector {

    public static void injectMediaControllerHelper(FreemiumRadioButton instance, MediaMetadataMapper mediaControllerHelper) {
        instance.mediaControllerHelper = mediaControllerHelper;
    }

    public static void injectMediaControllerWrapper(FreemiumRadioButton instance, MediaControllerPlayer mediaControllerWrapper) {
        instance.mediaControllerWrapper = mediaControllerWrapper;
    }

    public static void injectPresenter(FreemiumRadioButton instance, FreemiumRadioPresenter presenter) {
        instance.presenter = presenter;
    }
}
