/*
 * Immutable UI state for one provider entry: selection, identity, icon, optional rate, amount,
 * error flag and text, and labels.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import Rb.b_2

import com.jalveno.app.base.resources.TextResource

data class ProviderViewState(
    val isSelected: Boolean,
    val providerName: String,
    val providerId: Int,
    val providerIcon: Int,
    val rate: String?,
    val amount: TextResource,
    val isError: Boolean,
    val errorMessage: TextResource,
    val labels: b_2,
)
