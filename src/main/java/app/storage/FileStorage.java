/*
 * Contract for a keyed file store: size and emptiness checks, existence lookup, reading, creation,
 * listing through a callback, and removal.
 */
package app.storage;

import java.io.InputStream;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface FileStorage {
  long getSize();

  boolean isEmpty();

  boolean exists(String fileName);

  InputStream openInputStream(String fileName);

  List read();

  void createFile(String key);

  void listFiles(Function1 consumer);

  void remove(String key);
}
