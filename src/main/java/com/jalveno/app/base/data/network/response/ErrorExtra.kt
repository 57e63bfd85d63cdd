package com.jalveno.app.base.data.network.response

import f30.g_2
import f30.i_2

@i_2(generateAdapter = true)
data class ErrorExtra(
        @g_2(name = "code")
        val code: Int? = null,
        @g_2(name = "message")
        val message: String? = null,
        @g_2(name = "limits")
        val limits: ErrorLimits? = null,
)
