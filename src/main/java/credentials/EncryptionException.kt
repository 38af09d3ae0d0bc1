/*
 * Wraps any failure inside EncryptionUtil.encrypt so callers can catch one type.
 */
package credentials

class EncryptionException(cause: Throwable) : Exception("failed to encrypt data", cause)
