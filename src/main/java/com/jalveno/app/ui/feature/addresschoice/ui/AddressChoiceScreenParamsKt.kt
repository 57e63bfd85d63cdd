package com.jalveno.app.ui.feature.addresschoice.ui

/**
 * Light theme keeps the colors as given, while dark theme swaps primary and secondary.
 */
fun AddressChoiceScreenParams.primaryNetworkColor(isLightTheme: Boolean): String? {
    return if (isLightTheme) {
        primaryColorNetwork
    } else {
        secondaryColorNetwork
    }
}

fun AddressChoiceScreenParams.secondaryNetworkColor(isLightTheme: Boolean): String? {
    return if (isLightTheme) {
        secondaryColorNetwork
    } else {
        primaryColorNetwork
    }
}
