package app.core;

import Gf.c_2;
import Gf.e_2;

import com.fenrenex.core.util.BuildConfigProvider;

/**
 * No provider is needed; the BuildConfigProvider comes only from the module, on every get().
 */
public final class BuildConfigProviderFactory implements c_2 {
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

  public static BuildConfigProvider provideBuildConfigProvider(AppModule instance) {
    return e_2.d(instance.provideBuildConfigProvider());
  }
}
