package com.fenrenex.core.env

/**
 * Fixed URLs; stagingBasicAuth in envCredentials plays no part in them.
 */
class Production(
    envCredentials: EnvCredentials,
    captchaType: String,
    captchaToken: String
) : Environment(
    "https://api.music-app.example",
    "https://app.music-app.example",
    envCredentials,
    captchaType,
    captchaToken
)
