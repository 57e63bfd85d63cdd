/*
 * Coin movement kinds, each shown with its own badge icon when rendered.
 */
package com.jalveno.app.compose.feature.alerts

enum class AlertsCoinMovements {
    UP,
    DOWN,
    BOTH,
}
