/*
 * Identifies each settings row, so a click can be routed back to one view-model handler.
 */
package com.jalveno.app.features.settings.ui.main.compose

enum class SettingsItemId {
    Login,

    Account,
    CryptoAlerts,

    MyAddresses,
    RateUsOnGooglePlay,
    ReferAFriend,

    Language,
    Appearance,
    NotificationCenter,

    FAQ,
    TermsOfUse,
    PrivacyPolicy,

    Version
}
