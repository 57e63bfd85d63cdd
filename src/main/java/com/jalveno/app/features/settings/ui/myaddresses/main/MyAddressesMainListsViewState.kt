/*
 * Holds each page's PageState, paired with a flag asking that page's list to scroll to its top.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

import com.jalveno.app.widget.addresslists.domain.entity.PageState

data class MyAddressesMainListsViewState(
    val recentAddressesState: PageState,
    val shouldScrollToTopRecent: Boolean,
    val savedAddressesState: PageState,
    val shouldScrollToTopSaved: Boolean
)
