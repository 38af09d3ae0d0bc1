/*
 * Builds a PlayerPositionValidator from a single CrashlyticsTree provider; each get() resolves it
 * and constructs a new validator through newInstance.
 */
package app.storage2;

import app.dagger.Factory;
import app.dagger.Provider;

import logging.CrashlyticsTree;

public final class StorageFactory implements Factory {
  private final Provider crashlyticsTree;
  
  public StorageFactory(Provider crashlyticsTree) {
    this.crashlyticsTree = crashlyticsTree;
  }
  
  public static StorageFactory create(Provider crashlyticsTree) {
    return new StorageFactory(crashlyticsTree);
  }
  
  public static PlayerPositionValidator newInstance(CrashlyticsTree tree) {
    return new PlayerPositionValidator(tree);
  }
  
  @Override
  public PlayerPositionValidator get() {
    // A provider that yields anything other than a CrashlyticsTree fails here with
    // ClassCastException.
    return newInstance((CrashlyticsTree)crashlyticsTree.get());
  }
}
