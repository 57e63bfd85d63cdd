package com.jalveno.app.widget.triggeredalert

/**
 * The triggered alert to show, by its id.
 */
data class TriggeredAlertParams(
    val id: String,
)
