/*
 * Unchecked exception that only passes its message on to RuntimeException.
 */
package com.fenrenex.app.features.subscriptions

class AlreadySubscribedException(message: String) : RuntimeException(message)
