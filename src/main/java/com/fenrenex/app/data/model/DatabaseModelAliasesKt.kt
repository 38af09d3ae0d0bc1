/*
 * Exposes the data module's RecentlySearchedEntity in this package through a typealias.
 */
@file:JvmName("DatabaseModelAliasesKt")

package com.fenrenex.app.data.model

typealias RecentlySearchedEntity = com.fenrenex.data.soul.model.RecentlySearchedEntity
