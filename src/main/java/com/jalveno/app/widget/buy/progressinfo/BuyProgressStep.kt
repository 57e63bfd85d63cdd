/*
 * Names the three purchase steps that the progress widget can mark as current.
 */
package com.jalveno.app.widget.buy.progressinfo

enum class BuyProgressStep {
    Calculator,
    WalletAddress,
    Payment,
}
