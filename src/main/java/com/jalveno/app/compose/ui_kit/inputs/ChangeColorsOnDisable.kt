package com.jalveno.app.compose.ui_kit.inputs

/**
 * Data structure for setting specific features of the text fields
 *
 * @param background change the background color when disabled is true
 */
data class ChangeColorsOnDisable(
    val background: Boolean,
    val label: Boolean,
    val text: Boolean,
    val trailingIcon: Boolean,
) {

    /**
     * Applies one flag to background, label, text and trailing icon alike.
     */
    constructor(all: Boolean) : this(all, all, all, all)
}
