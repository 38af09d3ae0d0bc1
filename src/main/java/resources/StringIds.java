package resources;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class StringIds {
  public static final int Api_cancel = 2131953194;
  public static final int Api_notNow = 2131953195;
  public static final int App_permissionNotifications = 2131953196;
  public static final int App_permissionNotificationsButtonSkip = 2131953197;
  public static final int App_permissionNotificationsDescription = 2131953198;
  public static final int Downloads_error_offline = 2131953199;
  public static final int Spark_buttonContinue = 2131953200;
  public static final int Spark_downloadCellularBannerText = 2131953201;
  public static final int Spark_downloadStateRunning = 2131953202;
  public static final int Spark_offlineDownloaded = 2131953203;
  public static final int Spark_offlineToggle = 2131953204;
  public static final int Spark_settingRemoveCellularDownloadsMessage = 2131953205;
  public static final int Spark_settingRemoveCellularDownloadsTitle = 2131953206;
  public static final int Spark_settingsDialogConfirm = 2131953207;
  public static final int Spark_settingsDialogMessage = 2131953208;
  public static final int Spark_settingsDialogTitle = 2131953209;
  public static final int forceUpgradeButton = 2131953210;
  public static final int forceUpgradeDescription = 2131953211;
  public static final int forceUpgradeDialogMessage = 2131953212;
  public static final int forceUpgradeDialogNegativeButton = 2131953213;
  public static final int forceUpgradeDialogPositiveButton = 2131953214;
  public static final int forceUpgradeDialogTitle = 2131953215;
  public static final int forceUpgradeTitle = 2131953216;
  public static final int forceUpgradeUnsupportedOsButton = 2131953217;
  public static final int forceUpgradeUnsupportedOsDescription = 2131953218;
  public static final int forceUpgradeUnsupportedOsTitle = 2131953219;
  public static final int storeUrl = 2131953220;
  public static final int upgradeUrl = 2131953221;
}
