/*
 * Carries one flag: whether the add-address button is currently active.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

data class MyAddressesMainViewState(
    val isAddAddressButtonActive: Boolean
)
