/*
 * Holds empty kotlinx JSON values built once when the class loads. getEmptyJsonObject returns the
 * same empty JsonObject instance on every call, so callers share one object instead of allocating
 * a new one.
 */
package app.util;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;

public abstract class JsonDefaults {
  private static final JsonObject EMPTY_JSON_OBJECT = new JsonObject(MapsKt.emptyMap());

  private static final JsonArray EMPTY_JSON_ARRAY = new JsonArray(CollectionsKt.emptyList());

  public static final JsonObject getEmptyJsonObject() {
    return EMPTY_JSON_OBJECT;
  }
}
