/*
 * Production environment: fixes the production API and web base URLs, passing credentials and
 * captcha values through.
 */
package com.fenrenex.core.env

class Production(
    envCredentials: EnvCredentials,
    captchaType: String,
    captchaToken: String
) : Environment(
    "https://api.musicstream.example",
    "https://app.musicstream.example",
    envCredentials,
    captchaType,
    captchaToken
)
