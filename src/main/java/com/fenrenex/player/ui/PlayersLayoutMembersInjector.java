/*
 * Static helpers that each write one dependency straight into a field of an existing
 * PlayersLayout, so an injection component can fill a view it did not construct. Each method
 * touches only its own field, so the calls can run in any order, and a repeated call overwrites
 * the earlier value.
 */
package com.fenrenex.player.ui;

import dagger.MembersInjector;

import links.Navigator;
import media.session.MediaControllerConnection;
import media.session.MediaControllerPlayer;

public abstract class PlayersLayoutMembersInjector implements MembersInjector {

    public static void injectMediaSessionConnector(PlayersLayout instance, MediaControllerConnection mediaSessionConnector) {
        instance.mediaSessionConnector = mediaSessionConnector;
    }

    public static void injectSessionHelper(PlayersLayout instance, MediaControllerPlayer sessionHelper) {
        instance.sessionHelper = sessionHelper;
    }

    public static void injectPresenter(PlayersLayout instance, PlayerControlsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectActivityNavigator(PlayersLayout instance, Navigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }
}
