package app.storage2;

import Gf.c_2;
import Gf.f_2;

import app.crashlytics.CrashlyticsTree;

/**
 * Builds a PlayerPositionValidator that needs only a CrashlyticsTree.
 */
public final class StorageFactory implements c_2 {
  private final f_2 crashlyticsTree;
  
  public StorageFactory(f_2 crashlyticsTree) {
    this.crashlyticsTree = crashlyticsTree;
  }
  
  public static StorageFactory create(f_2 crashlyticsTree) {
    return new StorageFactory(crashlyticsTree);
  }
  
  public static PlayerPositionValidator newInstance(CrashlyticsTree tree) {
    return new PlayerPositionValidator(tree);
  }
  
  @Override
  public PlayerPositionValidator get() {
    // Returns a new validator on every call rather than a shared one.
    return newInstance((CrashlyticsTree)crashlyticsTree.get());
  }
}
