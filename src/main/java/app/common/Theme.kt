/*
 * Names the theme choices by stored label, and fromKey maps any unknown label to SYSTEM_DEFAULT.
 */
package app.common

enum class Theme(val label: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM_DEFAULT("system_default");

    companion object {
        fun fromKey(key: String) = entries.firstOrNull { it.label == key } ?: SYSTEM_DEFAULT
    }
}
