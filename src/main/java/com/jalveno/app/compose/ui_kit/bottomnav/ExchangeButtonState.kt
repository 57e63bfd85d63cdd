/*
 * The two states between which the exchange button switches its icon and background.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

enum class ExchangeButtonState {
    Exchange, Close
}
