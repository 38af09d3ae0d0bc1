package com.fenrenex.core.env

/**
 * Subclasses fix both base URLs; credentials and captcha values come from callers.
 */
abstract class Environment(
    val baseBackendUrl: String,
    val baseWebUrl: String,
    val envCredentials: EnvCredentials,
    val captchaType: String,
    val captchaToken: String
)
