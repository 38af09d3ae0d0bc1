/*
 * Declares a class with no members, fields or behavior.
 */
package com.fenrenex.app.network

class EmptyResult
