/*
 * An immutable snapshot of what the widget displays; updates are made with copy().
 */
package com.jalveno.app.widget.ui

data class TemplateViewState(
    val title: String,
    val counter: Int,
)
