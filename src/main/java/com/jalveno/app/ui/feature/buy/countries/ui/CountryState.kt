/*
 * One picker row. flagImageId may be null, and mapToCountryList marks at most one row as selected.
 */
package com.jalveno.app.ui.feature.buy.countries.ui

data class CountryState(
    val name: String,
    val code: String,
    val isSelected: Boolean,
    val flagImageId: Int?
)
