/*
 * Declares a class with no members, annotations or constructor parameters.
 */
package com.fenrenex.app.di.player

class PlayerModule
