/*
 * A package-private subclass of BaseDefaults that adds only a public no-argument constructor.
 */
package app.serialization;

class DefaultJsonDefaults extends BaseDefaults {
  public DefaultJsonDefaults() {}
}
