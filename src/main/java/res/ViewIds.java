package res;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class ViewIds {
  public static final int cancelButton = 2131363437;
  public static final int captionText = 2131363438;
  public static final int codeInput = 2131363439;
  public static final int container = 2131363344;
  public static final int descriptionText = 2131363350;
  public static final int detailsSection = 2131363440;
  public static final int durationText = 2131363441;
  public static final int featureFiveView = 2131363442;
  public static final int featureFourView = 2131363443;
  public static final int featureOneView = 2131363444;
  public static final int featureSixView = 2131363445;
  public static final int featureThreeView = 2131363446;
  public static final int featureTwoView = 2131363447;
  public static final int fifthCheckBox = 2131363448;
  public static final int fifthLabel = 2131363449;
  public static final int firstCheckBox = 2131363450;
  public static final int firstLabel = 2131363451;
  public static final int footerText = 2131363452;
  public static final int formTitleText = 2131363453;
  public static final int fourthCheckBox = 2131363454;
  public static final int fourthLabel = 2131363455;
  public static final int guideline = 2131363363;
  public static final int headerText = 2131363369;
  public static final int iconImage = 2131363371;
  public static final int labelText = 2131363382;
  public static final int loadingTitleText = 2131363456;
  public static final int priceText = 2131363457;
  public static final int progressBar = 2131363401;
  public static final int saveButton = 2131363458;
  public static final int secondCheckBox = 2131363459;
  public static final int secondLabel = 2131363460;
  public static final int seventhCheckBox = 2131363461;
  public static final int sixthCheckBox = 2131363462;
  public static final int statusText = 2131363416;
  public static final int subtitleText = 2131363418;
  public static final int summaryText = 2131363463;
  public static final int thirdCheckBox = 2131363464;
  public static final int thirdLabel = 2131363465;
  public static final int toolbar = 2131363426;
}
