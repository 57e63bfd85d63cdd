/*
 * Text for one confirm-screen address field: title, value, network type and error, each non-null.
 */
package com.jalveno.app.features.exchange.ui.confirm

import com.jalveno.app.base.resources.TextResource

data class AddressFieldViewState(
    val title: TextResource,
    val value: TextResource,
    val networkType: TextResource,
    val error: TextResource
)
