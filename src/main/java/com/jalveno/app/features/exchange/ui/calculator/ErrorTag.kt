/*
 * Sealed base for error tags, where each subclass records its own simple class name.
 */
package com.jalveno.app.features.exchange.ui.calculator

sealed class ErrorTag {
    private val tagName: String = this::class.java.simpleName
}
