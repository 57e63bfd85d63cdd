/*
 * Bundles the buy and exchange actions as parameterless callbacks, invoked purely for effect.
 */
package com.jalveno.app.widget.coinoverview.ui

data class OperationsCallbacks(
    val onBuy: () -> Unit,
    val onExchange: () -> Unit,
)
