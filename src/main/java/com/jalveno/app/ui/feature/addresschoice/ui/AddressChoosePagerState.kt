package com.jalveno.app.ui.feature.addresschoice.ui

/** The address lists' selected tab (an AddressesPage ordinal). */
data class AddressChoosePagerState(
    val selectedTabIndex: Int,
) {
    fun select(newTabIndex: Int): AddressChoosePagerState = copy(selectedTabIndex = newTabIndex)
}
