/*
 * Finds the live instance of a Capacitor plugin through the bridge held by the activity provider;
 * it returns null when no bridge is stored or when neither name is registered.
 */
package app.capacitor

import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin
import kotlin.reflect.KClass

class PluginInstanceResolver(
    private val activityProvider: CapacitorActivityProviderImpl
) {

    fun getPluginInstance(pluginClass: KClass<out Plugin>): Plugin? {
        // Throws IllegalStateException for a class without the annotation, before any bridge
        // lookup is made.
        val pluginName = pluginClass.java.getAnnotation(CapacitorPlugin::class.java)
            ?.name ?: error(
            "supplied type ${pluginClass.java.name} does not have an " +
                "@CapacitorPlugin annotation"
        )

        val pluginName2 = pluginClass.java.simpleName
        // Look the plugin up by its annotated name first, then by the class name
        return activityProvider.bridge?.let { bridge ->
            (bridge.getPlugin(pluginName) ?: bridge.getPlugin(pluginName2))?.instance
        }
    }
}
