/*
 * Immutable holder for an account's email, username, current plan and previous plan.
 */
package com.fenrenex.app.account.changepassword

data class ChangePasswordResponse(
		val email: String,
		val username: String,
		val plan: String,
		val previousPlan: String
)
