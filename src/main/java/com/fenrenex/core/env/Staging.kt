/*
 * Staging environment with a fixed API URL; its web URL puts envCredentials.stagingBasicAuth as
 * the user-info part before the host.
 */
package com.fenrenex.core.env

class Staging(
    envCredentials: EnvCredentials,
    captchaType: String,
    captchaToken: String
) : Environment(
    "https://staging-api.musicstream.example",
    "https://${envCredentials.stagingBasicAuth}@staging-web.musicstream.example",
    envCredentials,
    captchaType,
    captchaToken
)
