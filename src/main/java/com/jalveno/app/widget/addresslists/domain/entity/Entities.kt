package com.jalveno.app.widget.addresslists.domain.entity

import collections.AddressList

/**
 * Only Data and DataAndLoading carry addresses; every other state gives null.
 */
internal fun PageState.addresses(): AddressList? {
    return when (this) {
        is PageState.Data -> addresses
        is PageState.DataAndLoading -> addresses
        else -> null
    }
}
