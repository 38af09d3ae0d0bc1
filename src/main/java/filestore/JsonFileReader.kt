/*
 * Reads a whole file as text on the IO dispatcher and decodes it with the supplied Json into the
 * type described by the type reference, so blocking disk access stays off the caller's thread.
 */
package filestore

import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.fromJson
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File
import kotlin.reflect.full.starProjectedType

class JsonFileReader(
    private val dispatchers: CoroutinesDispatchers,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun <T : Any> readJson(file: File, typeReference: TypeReference<T>, json: Json): T? {
        return withContext(dispatchers.IO) {
            file.readText().fromJson(typeReference.starProjectedType, json)
        }
    }

}
