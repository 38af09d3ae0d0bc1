/*
 * Drawable resource ID constants; being compile-time constants, they are copied into each caller
 * at build time.
 */
package app.resources3;

public abstract class DrawableIds {
  public static final int ICON = 2131231124;
  
  public static final int LOGO = 2131231549;

  public static final int forceUpgradeIllustration = 2131231772;
  public static final int unsupportedOsIllustration = 2131231773;
}
