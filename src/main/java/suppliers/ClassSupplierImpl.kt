package suppliers

import app.factory.ClassSupplier
import com.fenrenex.app.features.main.MainActivity

/** The session activity is MainActivity, which hosts the players. */
class ClassSupplierImpl : ClassSupplier {
    override fun get() = MainActivity::class.java
}
