/*
 * Two independent flags saying whether buying and exchanging are each currently allowed.
 */
package com.jalveno.app.widget.coinoverview.ui

data class OperationsInfo(
    val canBuy: Boolean,
    val canExchange: Boolean,
)
