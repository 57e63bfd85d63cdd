package com.jalveno.app.ui.feature.addresschoice.ui

import com.jalveno.app.widget.addresslists.domain.entity.PageState

/**
 * Each list keeps its own page state and its own scroll-to-top flag.
 */
data class AddressChoiceListsViewState(
    val recentAddressesState: PageState,
    val shouldScrollToTopRecent: Boolean,
    val savedAddressesState: PageState,
    val shouldScrollToTopSaved: Boolean,
)
