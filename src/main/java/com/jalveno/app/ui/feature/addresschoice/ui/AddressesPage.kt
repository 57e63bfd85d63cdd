/*
 * Names the two address list pages, recent and saved.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

enum class AddressesPage {
    Recent,
    Saved,
}
