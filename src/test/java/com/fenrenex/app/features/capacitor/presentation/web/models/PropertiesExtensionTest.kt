package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.JSObject
import com.segment.analytics.Properties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropertiesExtensionTest {

    @Test
    fun `web app properties keep their types and nest four levels deep`() {
        val properties = JSObject("""{"n":"12","d":2.5,"b":true,"s":"x","a":{"b":{"c":{"d":{"e":{"f":1}}}}}}""")
            .parsePropertiesFromJSObject()

        assertEquals(12, properties["n"])
        assertEquals(2.5, properties["d"])
        assertEquals(true, properties["b"])
        assertEquals("x", properties["s"])
        val d = (((properties["a"] as Properties)["b"] as Properties)["c"] as Properties)["d"] as Properties
        assertEquals("""{"f":1}""", d["e"])
    }

    @Test
    fun `a whole number beyond Int range, such as a millisecond timestamp, keeps its value`() {
        val properties = JSObject("""{"playedAt":1700000000000}""").parsePropertiesFromJSObject()

        assertEquals(1700000000000L, properties["playedAt"])
    }
}
