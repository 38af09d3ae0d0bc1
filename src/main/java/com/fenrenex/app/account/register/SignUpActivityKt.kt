package com.fenrenex.app.account.register

/**
 * Request code for the Facebook sign-up launch, matched in SignUpActivity.onActivityResult.
 */
const val SOCIAL_SIGNUP_REQUEST_CODE = 101
