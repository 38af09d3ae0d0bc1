/*
 * Keeps key-value state that is written into a Bundle whenever the registry asks
 * savedStateProvider to save. Values live in one map. set() also pushes each value into any handle
 * flow registered under the same key. At save time, live handles and providers are copied into the
 * map so the bundle holds their latest values.
 */
package app.savedstate

import kotlinx.coroutines.flow.MutableStateFlow
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.write

class SavedStateStore(initialState: Map<String, Any?> = emptyMap()) {

    private val values: MutableMap<String, Any?> = initialState.toMutableMap()

    private val providers = mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()
    private val valueHandles = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val liveHandles = mutableMapOf<String, MutableStateFlow<Any?>>()

    val savedStateProvider = SavedStateRegistry.SavedStateProvider { toBundle() }

    private fun toBundle(): Bundle {
        // Live handle values are flushed first and provider results second, so a provider's entry
        // overwrites a live handle under the same key.
        liveHandles.toMap().forEach { (key, handle) ->
            set(key, handle.value)
        }
        providers.toMap().forEach { (key, handler) ->
            set(key, handler.saveState())
        }
        return bundleOf(*values.map { it.toPair() }.toTypedArray()).apply {
            write {}
        }
    }

    fun get(key: String): Any? {
        try {
            // A live handle's non-null value takes precedence; a null value falls back to the
            // stored map.
            return (liveHandles[key]?.value) ?: values[key]
        } catch (ex: ClassCastException) {
            remove(key)
        }
        return null
    }

    /**
     * Removing the handles too means later set() calls no longer update those flows.
     */
    fun remove(key: String): Any? {
        valueHandles.remove(key)
        liveHandles.remove(key)
        return values.remove(key)
    }

    fun set(key: String, value: Any?) {
        values[key] = value
        valueHandles[key]?.value = value
        liveHandles[key]?.value = value
    }
}
