/*
 * Joins the ViewModel, player, module and moods injector interfaces into one contract, and adds an
 * entry point taking the FenrenexApp.
 */
package app.core;

import app.di2.AppComponent;
import app.inject.ViewModelInjector;
import app.inject2.ModuleInjector;
import app.moods.MoodsInjector;
import app.playerdi.PlayerInjector;

import com.fenrenex.app.core.FenrenexApp;

public interface AppInjectorComponent extends
    ViewModelInjector,
    PlayerInjector,
    ModuleInjector,
    MoodsInjector {

  void inject(FenrenexApp application);

  /**
   * Gives callers an AppComponent.Builder through this component.
   */
  AppComponent.Builder getNavigator();

}
