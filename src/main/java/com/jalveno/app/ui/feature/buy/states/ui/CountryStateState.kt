/*
 * One state row: its display name, its code, and whether it is preselected.
 */
package com.jalveno.app.ui.feature.buy.states.ui

data class CountryStateState(
    val name: String,
    val code: String,
    val isSelected: Boolean
)
