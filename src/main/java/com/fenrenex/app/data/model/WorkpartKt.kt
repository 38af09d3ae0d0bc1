/*
 * Copies a database work part's id, nullable title and display flag into the UI Workpart.
 */
@file:JvmName("WorkpartKt")

package com.fenrenex.app.data.model

import com.fenrenex.app.data.database.model.Workpart as DbWorkpart

fun DbWorkpart.toUiModel() = Workpart(id = this.id, title = this.title, shouldShowTitle = this.shouldShowTitle)
