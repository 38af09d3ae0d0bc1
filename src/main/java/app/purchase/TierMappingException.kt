/*
 * Declares an unchecked exception that carries only a message string.
 */
package app.purchase

class TierMappingException(message: String) : RuntimeException(message)
