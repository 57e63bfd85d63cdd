/*
 * Splits the toggleable channels into general and crypto alert enums under one sealed type, so one
 * callback signature accepts either kind.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui

sealed interface NotificationChannel {

    enum class General : NotificationChannel {
        PriceChanges,
        ProductUpdates,
        MarketingMessages
    }

    enum class CryptoAlerts : NotificationChannel {
        TargetPrice,
        PriceMovement
    }
}
