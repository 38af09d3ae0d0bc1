/*
 * Static setters that assign an AccessibilityInfo, a Navigator and a MoodsViewModel into
 * MoodsFragment fields. injectAnalytics sets accessibilityUtils and injectRepository sets
 * appNavigator, and each call overwrites the field.
 */
package app.moods.injection;

import links.Navigator;

import app.common.AccessibilityInfo;
import dagger.MembersInjector;

import com.fenrenex.feature.moods.ui.MoodsFragment;
import com.fenrenex.feature.moods.ui.MoodsViewModel;

public abstract class MoodsViewInjector implements MembersInjector<MoodsFragment> {

    public static void injectAnalytics(MoodsFragment instance, AccessibilityInfo info) {
        instance.accessibilityUtils = info;
    }

    public static void injectRepository(MoodsFragment instance, Navigator navigator) {
        instance.appNavigator = navigator;
    }

    public static void injectViewState(MoodsFragment instance, MoodsViewModel model) {
        instance.viewModel = model;
    }
}
