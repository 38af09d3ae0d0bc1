package filestore

import kotlin.reflect.KClass

/**
 * The class whose serializer reads or writes a file's JSON.
 */
typealias TypeReference<T> = KClass<T>
