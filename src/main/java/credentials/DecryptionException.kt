/*
 * Wraps any failure inside EncryptionUtil.decrypt so callers can catch one type.
 */
package credentials

class DecryptionException(cause: Throwable) : Exception("failed to decrypt data", cause)
