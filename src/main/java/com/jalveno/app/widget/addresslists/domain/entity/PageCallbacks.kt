/*
 * Handlers for refreshing, clicking an address and reaching the top of a page; onScrolledToTop
 * receives the page index.
 */
package com.jalveno.app.widget.addresslists.domain.entity

data class PageCallbacks(
    val onRefresh: (Int) -> Unit,
    val onAddressClicked: (AddressView) -> Unit,
    val onScrolledToTop: (pageIndex: Int) -> Unit
)
