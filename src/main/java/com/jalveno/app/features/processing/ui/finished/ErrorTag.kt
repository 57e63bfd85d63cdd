/*
 * Sealed error identifiers whose runtime subclass name serves as a string tag.
 */
package com.jalveno.app.features.processing.ui.finished

sealed class ErrorTag {
    val className: String = this.javaClass.simpleName
}
