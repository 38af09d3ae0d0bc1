package errors

import java.io.IOException

/** Thrown when tracks cannot be resolved without the network. */
class NetworkException : IOException()
