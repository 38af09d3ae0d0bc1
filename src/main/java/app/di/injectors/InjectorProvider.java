package app.di.injectors;

import app.dagger.Factory;
import com.fenrenex.app.core.utils.share.Shareable;

/**
 * Despite the holder singleton, get() returns a new Shareable.Factory every time. Only this factory
 * is shared.
 */
public final class InjectorProvider implements Factory<Shareable.Factory> {
  private static final class InstanceHolder {
    static final InjectorProvider INSTANCE = new InjectorProvider();
  }

  public static InjectorProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static Shareable.Factory createInjector() {
    return new Shareable.Factory();
  }

  @Override
  public Shareable.Factory get() {
    return createInjector();
  }
}
