package app.resources3;

/**
 * THEME is a compile-time constant that Java inlines, so a changed value reaches only recompiled
 * callers.
 */
public abstract class StyleIds {
  public static final int THEME = 2131100637;
}
