/*
 * Private enum of three note show modes, usable only inside this file.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

private enum class NoteShowMode {
    Visible,
    Invisible,
    Gone
}
