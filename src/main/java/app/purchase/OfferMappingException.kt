/*
 * Declares an unchecked exception that carries only a message string.
 */
package app.purchase

class OfferMappingException(message: String) : RuntimeException(message)
