/*
 * Carries the coin's name, optional description and flags for three optional actions.
 */
package com.jalveno.app.widget.coinoverview.ui

data class AboutInfo(
    val fullName: String,
    val description: String?,
    val canShowMore: Boolean,
    val canShowWebsite: Boolean,
    val canShowWhitepaper: Boolean,
)
