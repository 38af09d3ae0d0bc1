package com.fenrenex.app.common

object Assert {
    inline fun check(message: String, condition: () -> Boolean) {
        if (!condition()) throw AssertionError("Debug assertion failed: $message")
    }
}
