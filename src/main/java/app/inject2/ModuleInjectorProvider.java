/*
 * Exposes a ModuleInjector through its single moduleInjector accessor.
 */
package app.inject2;

public interface ModuleInjectorProvider {
  ModuleInjector moduleInjector();
}
