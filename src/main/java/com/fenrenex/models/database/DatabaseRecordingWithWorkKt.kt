/*
 * Adds a single-work shortcut; JvmName fixes the facade class name for Java callers.
 */
@file:JvmName("DatabaseRecordingWithWorkKt")

package com.fenrenex.models.database

/**
 * Null when works is null or empty, otherwise the first work.
 */
val DatabaseRecordingWithWork.work
    get() = works?.firstOrNull()
