/*
 * Holds the id, email and plan returned for a registered account.
 */
package com.fenrenex.app.features.account.register

data class RegisterResponse (

	var id : Int,
	val email : String,
	val plan: String
)
