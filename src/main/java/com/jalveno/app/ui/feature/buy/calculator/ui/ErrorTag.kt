/*
 * Sealed base for error tags; each instance stores its class's simple name.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

sealed class ErrorTag {
    private val className: String = this::class.java.simpleName
}
