package com.jalveno.app.widget.addresslists.domain.entity

/** The pages of the address lists, in tab order. */
data class AddressesData(
    val pages: List<Page>,
)
