/*
 * Serializes a value with the supplied Json and overwrites the target file with that text on the
 * IO dispatcher, first creating a missing file and its parent directories through FileCreator.
 */
package filestore

import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.toJson
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File
import kotlin.reflect.full.starProjectedType
import java.io.IOException

class JsonFileWriter(
    private val dispatchers: CoroutinesDispatchers,
    private val createFileUseCase: FileCreator
) {

   suspend fun <T : Any> writeJson(file: File, data: T, typeReference: TypeReference<T>, json: Json) {
       withContext(dispatchers.IO) {
           if (!file.exists()) {
               val isFileCreated = createFileUseCase.createFile(file)
               // A failed creation is raised as an IOException, so the write below only runs once
               // the file exists.
               if (!isFileCreated) {
                   throw IOException("could not create file $file ")
               }
           }
           file.writeText(data.toJson(typeReference.starProjectedType, json))
       }
   }
}
