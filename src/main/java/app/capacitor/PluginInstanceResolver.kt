package app.capacitor

import annotations.PluginAnnotation
import com.getcapacitor.Plugin
import reflection.toJavaClass
import types.TypeReference

class PluginInstanceResolver(
    private val activityProvider: CapacitorActivityProviderImpl
) {

    /**
     * Returns null when no bridge is set or neither name is registered on it.
     */
    fun getPluginInstance(pluginClass: TypeReference<Plugin>): Plugin? {
        // Throws IllegalStateException if the class lacks the annotation.
        val pluginName = pluginClass.toJavaClass().getAnnotation(PluginAnnotation::class.java)
            ?.name ?: error(
            "supplied type ${pluginClass.toJavaClass().name} does not have an " +
                "@CapacitorPlugin annotation"
        )

        val pluginName2 = pluginClass.name
        // Look the plugin up by its annotated name first, then by the class name
        return activityProvider.bridge?.let { bridge ->
            (bridge.getPlugin(pluginName) ?: bridge.getPlugin(pluginName2))?.instance
        }
    }
}
