/*
 * Bundles the Code2FaFlow to be resent with a Code2FaMode for the code screen.
 */
package com.jalveno.app.ui.api.code2fa.entity

data class Code2FaParams(
    val flow: Code2FaFlow,
    val mode: Code2FaMode,
)
