/*
 * A RuntimeException that carries only a message.
 */
package com.fenrenex.app.subscriptions

class AlreadySubscribedException(message: String) : RuntimeException(message)
