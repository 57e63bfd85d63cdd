/*
 * The three visual states of a step's icon: passed, active, pending.
 */
package com.jalveno.app.features.processing.ui.exchange.compose

enum class StatusIconState {
    Passed,
    Active,
    Pending
}
