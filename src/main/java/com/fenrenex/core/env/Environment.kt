package com.fenrenex.core.env

/**
 * Subclasses fix both base URLs; credentials and captcha values come from callers. The system
 * property fenrenex.backend.url, when set, takes the place of the backend URL (the stand-in for the
 * backend on this machine, stubs/backend).
 */
abstract class Environment(
    baseBackendUrl: String,
    val baseWebUrl: String,
    val envCredentials: EnvCredentials,
    val captchaType: String,
    val captchaToken: String
) {
    val baseBackendUrl: String = System.getProperty("fenrenex.backend.url") ?: baseBackendUrl

    /**
     * The key the backend encrypts the account e-mail with (AccountHandler decrypts it). The tree
     * holds no value for it, so it is a setting on this machine: the system property
     * fenrenex.email.key, empty when unset.
     */
    val emailEncryptionKey: String = System.getProperty("fenrenex.email.key") ?: ""
}
