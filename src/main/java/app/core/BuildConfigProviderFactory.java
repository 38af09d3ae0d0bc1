/*
 * Supplies the BuildConfigProvider returned by the module's provideBuildConfigProvider, which
 * takes no arguments, so this factory holds only the module.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;

import com.fenrenex.core.util.BuildConfigProvider;

public final class BuildConfigProviderFactory implements Factory {
  private final AppModule component;

  public BuildConfigProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public BuildConfigProvider get() {
    return provideBuildConfigProvider(component);
  }

  public static BuildConfigProviderFactory create(AppModule component) {
    return new BuildConfigProviderFactory(component);
  }

  /**
   * get and any direct caller both go through this one method, so the checkProvidesNotNull guard
   * applies on every path.
   */
  public static BuildConfigProvider provideBuildConfigProvider(AppModule instance) {
    return Preconditions.checkProvidesNotNull(instance.provideBuildConfigProvider());
  }
}
