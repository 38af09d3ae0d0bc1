/*
 * Converts between EncryptedBytes, which holds raw arrays, and EncryptedCredential, which holds
 * the same iv and data as Base64 strings so they can be stored as text.
 */
package credentials

import com.fenrenex.core.base64Bytes
import com.fenrenex.core.toBase64String
import com.fenrenex.secure.EncryptedCredential

class CredentialMapper {

    fun toEncryptedBytes(credential: EncryptedCredential) =
        EncryptedBytes(
            iv = credential.iv.base64Bytes,
            data = credential.data.base64Bytes
        )

    fun toCredential(raw: EncryptedBytes) =
        EncryptedCredential(
            raw.iv.toBase64String(),
            raw.data.toBase64String()
        )

}
