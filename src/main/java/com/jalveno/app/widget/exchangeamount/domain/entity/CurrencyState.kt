/*
 * Immutable currency display data: full name and ticker, plus an optional network, image URL and
 * network colour strings.
 */
package com.jalveno.app.widget.exchangeamount.domain.entity

import com.jalveno.app.base.resources.TextResource

data class CurrencyState(
    val fullName: TextResource,
    val ticker: TextResource,
    val network: String? = null,
    val imageUrl: String? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null
)
