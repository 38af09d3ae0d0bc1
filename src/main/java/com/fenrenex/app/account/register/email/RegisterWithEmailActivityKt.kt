/*
 * Holds a string key constant, and JvmName fixes its generated Java class name.
 */
@file:JvmName("RegisterWithEmailActivityKt")

package com.fenrenex.app.account.register.email

const val CREATING_AN_ACCOUNT_KEY = "creating_account"
