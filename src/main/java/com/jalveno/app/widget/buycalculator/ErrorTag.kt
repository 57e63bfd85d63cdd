/*
 * Tags error events so that a later HideError can clear the matching message.
 */
package com.jalveno.app.widget.buycalculator

sealed class ErrorTag {

    private val name = javaClass.simpleName

    data object Calculation : ErrorTag()
}
