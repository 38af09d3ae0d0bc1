package start

import com.fenrenex.secure.JNIWrapper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's native library (libabc, which the tree does not hold and a host JVM could
 * not load): each value that JNIWrapper reads from it is a setting on this machine, the system
 * property fenrenex.native.NAME (NAME = the native method's name; lists comma-separated), empty when
 * unset. The backend URL is set apart by fenrenex.backend.url (see Environment).
 */
@Implements(JNIWrapper::class)
class ShadowJNIWrapper {
    private fun value(name: String) = System.getProperty("fenrenex.native.$name") ?: ""
    private fun list(name: String) = value(name).split(',').filter { it.isNotEmpty() }.toTypedArray()

    @Implementation protected fun s() = value("s")
    @Implementation protected fun h() = value("h")
    @Implementation protected fun f() = value("f")
    @Implementation protected fun g() = value("g")
    @Implementation protected fun e() = value("e")
    @Implementation protected fun i() = value("i")
    @Implementation protected fun d() = value("d")
    @Implementation protected fun c() = value("c")
    @Implementation protected fun b() = value("b")
    @Implementation protected fun r() = value("r")
    @Implementation protected fun q() = value("q")
    @Implementation protected fun p() = value("p")
    @Implementation protected fun o() = value("o")
    @Implementation protected fun l() = value("l")
    @Implementation protected fun k() = value("k")
    @Implementation protected fun j() = value("j")
    @Implementation protected fun a() = value("a")
    @Implementation protected fun n() = list("n")
    @Implementation protected fun m() = list("m")
}
