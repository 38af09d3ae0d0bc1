/*
 * Maps stored keys to modes; an unknown key throws IllegalArgumentException.
 */
package app.layout

enum class CollectionLayoutMode(val key: String) {
  LIST("list"), GRID("grid");

  companion object {
    fun fromKey(key: String): CollectionLayoutMode =
      entries.firstOrNull { it.key == key }
        ?: throw IllegalArgumentException("Unknown CollectionLayoutMode key: $key")
  }
}
