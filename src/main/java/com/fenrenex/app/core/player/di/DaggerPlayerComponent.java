/*
 * Builds PlayerComponent instances that hold no state. create is the same as builder().build(),
 * and the builder takes no modules.
 */
package com.fenrenex.app.core.player.di;

public final class DaggerPlayerComponent implements PlayerComponent {
  private DaggerPlayerComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static PlayerComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {}

    public PlayerComponent build() {
      return new DaggerPlayerComponent();
    }
  }
}
