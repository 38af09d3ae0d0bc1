/*
 * Builds PlayerComponent instances through a Builder that carries no settings; create() is
 * shorthand for builder().build(), and each call returns a new component.
 */
package com.fenrenex.app.di.player;

public final class DaggerPlayerComponent implements PlayerComponent {
	private DaggerPlayerComponent(Builder builder) {
	}

	public static Builder builder() {
		return new Builder();
	}

	public static PlayerComponent create() {
		return new Builder().build();
	}

	public static final class Builder {
		private Builder() {}

		public PlayerComponent build() {
			return new DaggerPlayerComponent(this);
		}
	}
}
