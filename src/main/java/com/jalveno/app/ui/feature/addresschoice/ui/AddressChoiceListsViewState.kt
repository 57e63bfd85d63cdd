/*
 * Pairs each of the recent and saved address page states with a changed flag.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

import com.jalveno.app.widget.addresslists.domain.entity.PageState

data class AddressChoiceListsViewState(
    val recentPage: PageState,
    val isRecentChanged: Boolean,
    val savedPage: PageState,
    val isSavedChanged: Boolean,
)
