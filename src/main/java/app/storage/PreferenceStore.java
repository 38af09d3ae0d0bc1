/*
 * Key-value contract that reads strings and integers with a caller-supplied default and writes
 * them with a boolean result.
 */
package app.storage;

public interface PreferenceStore {
  boolean contains(String key);

  String getString(String key, String defaultValue);

  int getInt(String key, int defaultValue);

  boolean putString(String key, String value);

  boolean putInt(String key, int value);
}
