/*
 * Holds a registration result: a mutable numeric id, an email and a plan.
 */
package com.fenrenex.app.account.register

data class RegisterResponse(var id: Int, val email: String, val plan: String)
