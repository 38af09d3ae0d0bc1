/*
 * Builds a PlaybackStorage from six providers: a data File, a position File, a JSON reader and
 * writer, coroutine dispatchers and a CrashlyticsTree. get() resolves and casts each in
 * constructor order, then newInstance calls the constructor, so every get() returns a new storage
 * object.
 */
package app.storage2;

import app.dagger.Factory;
import app.dagger.Provider;

import logging.CrashlyticsTree;
import filestore.JsonFileReader;
import filestore.JsonFileWriter;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

import java.io.File;

public final class CacheFactory implements Factory {
  private final Provider playbackDataFile;
  
  private final Provider positionFile;
  
  private final Provider readJsonFileUseCase;
  
  private final Provider writeJsonFileUseCase;
  
  private final Provider dispatchers;
  
  private final Provider crashlyticsTree;
  
  /**
   * The two File providers sit next to each other and share a type, so swapping them passes every
   * cast and silently exchanges the data and position files.
   */
  public CacheFactory(Provider playbackDataFile, Provider positionFile, Provider readJsonFileUseCase, Provider writeJsonFileUseCase, Provider dispatchers, Provider crashlyticsTree) {
    this.playbackDataFile = playbackDataFile;
    this.positionFile = positionFile;
    this.readJsonFileUseCase = readJsonFileUseCase;
    this.writeJsonFileUseCase = writeJsonFileUseCase;
    this.dispatchers = dispatchers;
    this.crashlyticsTree = crashlyticsTree;
  }
  
  public static CacheFactory create(Provider playbackDataFile, Provider positionFile, Provider readJsonFileUseCase, Provider writeJsonFileUseCase, Provider dispatchers, Provider crashlyticsTree) {
    return new CacheFactory(playbackDataFile, positionFile, readJsonFileUseCase, writeJsonFileUseCase, dispatchers, crashlyticsTree);
  }
  
  public static PlaybackStorage newInstance(File dataFile, File positionStoreFile, JsonFileReader reader, JsonFileWriter writer, CoroutinesDispatchers coroutinesDispatchers, CrashlyticsTree tree) {
    return new PlaybackStorage(dataFile, positionStoreFile, reader, writer, coroutinesDispatchers, tree);
  }
  
  @Override
  public PlaybackStorage get() {
    // Providers are asked left to right; a wrong type from any of them throws ClassCastException
    // before the later ones run.
    return newInstance((File)playbackDataFile.get(), (File)positionFile.get(), (JsonFileReader)readJsonFileUseCase.get(), (JsonFileWriter)writeJsonFileUseCase.get(), (CoroutinesDispatchers)dispatchers.get(), (CrashlyticsTree)crashlyticsTree.get());
  }
}
