package app.storage2;

import Gf.c_2;
import Gf.f_2;

import app.crashlytics.CrashlyticsTree;
import filestore.JsonFileReader;
import filestore.JsonFileWriter;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

import java.io.File;

/**
 * Builds a PlaybackStorage from two files, a JSON reader and writer, coroutine dispatchers and a
 * CrashlyticsTree.
 */
public final class CacheFactory implements c_2 {
  private final f_2 playbackDataFile;
  
  private final f_2 positionFile;
  
  private final f_2 readJsonFileUseCase;
  
  private final f_2 writeJsonFileUseCase;
  
  private final f_2 dispatchers;
  
  private final f_2 crashlyticsTree;
  
  public CacheFactory(f_2 playbackDataFile, f_2 positionFile, f_2 readJsonFileUseCase, f_2 writeJsonFileUseCase, f_2 dispatchers, f_2 crashlyticsTree) {
    this.playbackDataFile = playbackDataFile;
    this.positionFile = positionFile;
    this.readJsonFileUseCase = readJsonFileUseCase;
    this.writeJsonFileUseCase = writeJsonFileUseCase;
    this.dispatchers = dispatchers;
    this.crashlyticsTree = crashlyticsTree;
  }
  
  /**
   * playbackDataFile and positionFile both yield a File, so swapping them compiles and runs
   * without any ClassCastException. The storage would then read and write each file in the other's
   * place.
   */
  public static CacheFactory create(f_2 playbackDataFile, f_2 positionFile, f_2 readJsonFileUseCase, f_2 writeJsonFileUseCase, f_2 dispatchers, f_2 crashlyticsTree) {
    return new CacheFactory(playbackDataFile, positionFile, readJsonFileUseCase, writeJsonFileUseCase, dispatchers, crashlyticsTree);
  }
  
  public static PlaybackStorage newInstance(File dataFile, File positionStoreFile, JsonFileReader reader, JsonFileWriter writer, CoroutinesDispatchers coroutinesDispatchers, CrashlyticsTree tree) {
    return new PlaybackStorage(dataFile, positionStoreFile, reader, writer, coroutinesDispatchers, tree);
  }
  
  @Override
  public PlaybackStorage get() {
    // The first File becomes the data file and the second the position file. Each call builds a
    // new PlaybackStorage.
    return newInstance((File)playbackDataFile.get(), (File)positionFile.get(), (JsonFileReader)readJsonFileUseCase.get(), (JsonFileWriter)writeJsonFileUseCase.get(), (CoroutinesDispatchers)dispatchers.get(), (CrashlyticsTree)crashlyticsTree.get());
  }
}
