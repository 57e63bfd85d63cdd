/*
 * Keys for errors; simpleName defaults to the runtime subclass name, e.g. Code2FactorSending.
 */
package com.jalveno.app.ui.feature.code2fa.ui

sealed class ErrorTag {
    open val simpleName: String = javaClass.simpleName

    data object Code2FactorSending : ErrorTag()
}
