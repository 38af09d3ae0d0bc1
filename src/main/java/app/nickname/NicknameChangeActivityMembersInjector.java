/*
 * Static helpers that each assign one dependency to a NicknameChangeActivity field:
 * injectViewModelFactory fills changeNicknameUseCase, injectAnalytics fills getUserUseCase, and
 * injectNavigator fills tracker.
 */
package app.nickname;

import dagger.MembersInjector;

import app.analytics2.SegmentAnalyticsTracker;
import app.user2.UserRenamer;

import user.GetUserUseCase;

import com.fenrenex.app.common.domain.user.ui.NicknameChangeActivity;

public abstract class NicknameChangeActivityMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(NicknameChangeActivity instance, UserRenamer userRenamer) {
    instance.changeNicknameUseCase = userRenamer;
  }

  public static void injectAnalytics(NicknameChangeActivity instance, GetUserUseCase getUserUseCase) {
    instance.getUserUseCase = getUserUseCase;
  }

  public static void injectNavigator(NicknameChangeActivity instance, SegmentAnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
