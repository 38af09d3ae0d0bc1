package com.fenrenex.models.api

import P9.c_2

import androidx.annotation.Keep

@Keep
data class ApiMood(
    val id: Int,
    val name: String,
    @c_2("system_identifier") val systemIdentifier: Int
)
