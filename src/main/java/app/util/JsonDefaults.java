package app.util;

import kotlin.collections.S_2;
import kotlin.collections.v_2;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;

public abstract class JsonDefaults {
  private static final JsonObject EMPTY_JSON_OBJECT = new JsonObject(S_2.h());

  private static final JsonArray EMPTY_JSON_ARRAY = new JsonArray(v_2.o());

  /**
   * Returns the same shared instance on every call.
   */
  public static final JsonObject getEmptyJsonObject() {
    return EMPTY_JSON_OBJECT;
  }
}
