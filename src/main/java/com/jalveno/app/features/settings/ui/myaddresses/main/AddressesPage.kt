/*
 * Names the two address pages, Recent and Saved, as a closed set.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

enum class AddressesPage {
    Recent, Saved
}
