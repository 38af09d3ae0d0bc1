/*
 * Reads a fixed set of strings and string arrays from a native library and exposes them as
 * read-only properties. The companion's initializer loads the library when the class is first
 * used, before any constructor runs. If loading failed, constructing an instance throws from the
 * first native call in init.
 */
package com.fenrenex.secure

class JNIWrapper {

    val nativeValue1: String
    val nativeValue2: String
    val nativeValue3: String
    val nativeValue4: String
    val nativeValue5: String
    val nativeValue6: String
    val nativeValueGroup: Array<String>
    val nativeValue7: String
    val nativeValue8: String
    val nativeValueList1: Array<String>
    val nativeValueList2: Array<String>
    val nativeValue9: String
    val nativeValue10: String
    val nativeValue11: String
    val nativeValue12: String
    val nativeValue13: String
    val nativeValue14: String

    /**
     * Every construction makes all nineteen native calls once each, in property order rather than
     * function-name order.
     */
    init {
        nativeValue1 = s()
        nativeValue2 = h()
        nativeValue3 = f()
        nativeValue4 = g()
        nativeValue5 = e()
        nativeValue6 = i()
        // Three separate native results are packed into one array in the order d, c, b.
        nativeValueGroup = arrayOf(
            d(),
            c(),
            b()
        )
        nativeValue7 = r()
        nativeValue8 = q()
        nativeValueList1 = n()
        nativeValueList2 = m()
        nativeValue9 = p()
        nativeValue10 = o()
        nativeValue11 = l()
        nativeValue12 = k()
        nativeValue13 = j()
        nativeValue14 = a()
    }

    companion object {
        init {
            try {
                System.loadLibrary("abc")
            } catch (e: UnsatisfiedLinkError) {
                // Library missing: the native reads will fail when called.
            }
        }
    }

    /**
     * These are private, so callers reach the native results only through the properties above.
     */
    private external fun s(): String
    private external fun h(): String
    private external fun f(): String
    private external fun g(): String
    private external fun e(): String
    private external fun i(): String
    private external fun d(): String
    private external fun c(): String
    private external fun b(): String
    private external fun r(): String
    private external fun q(): String
    private external fun p(): String
    private external fun o(): String
    private external fun l(): String
    private external fun k(): String
    private external fun j(): String
    private external fun a(): String
    private external fun n(): Array<String>
    private external fun m(): Array<String>
}
