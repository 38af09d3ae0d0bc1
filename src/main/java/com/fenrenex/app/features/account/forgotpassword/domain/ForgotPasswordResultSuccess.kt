package com.fenrenex.app.features.account.forgotpassword.domain

import com.fenrenex.app.R
import com.fenrenex.app.forgotpassword.domain.ForgotPasswordSuccess

object ForgotPasswordResultSuccess : ForgotPasswordSuccess(R.string.password_reset_checkmail)
