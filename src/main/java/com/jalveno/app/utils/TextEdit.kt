/*
 * Supplies an input filter that blocks combining marks, surrogate halves (so characters beyond the
 * Basic Multilingual Plane) and other symbols.
 */
package com.jalveno.app.utils

import android.text.InputFilter

fun createCharTypeFilters(): Array<InputFilter> {
    return arrayOf(filter)
}

private val filter = InputFilter { sequence: CharSequence?, start, end, dest, dstart, dend ->
    for (i in start until end) {
        val type = Character.getType(sequence!![i])
        val ignoredTypes = arrayOf(
            Character.NON_SPACING_MARK.toInt(),
            Character.SURROGATE.toInt(),
            Character.OTHER_SYMBOL.toInt(),
        )
        if (type in ignoredTypes) {
            // One blocked character drops the whole inserted chunk, while null keeps it as typed.
            return@InputFilter ""
        }
    }
    return@InputFilter null
}
