package com.jalveno.app.sdk.api.processing.entity

import com.jalveno.app.sdk.api.processing.data.entity.Transaction

/**
 * Only the three Data states carry a transaction; every None variant always yields null.
 */
internal val ProcessingState.transaction: Transaction?
    get() = when (this) {
        is ProcessingState.None -> null
        is ProcessingState.NoneAndLoading -> null
        is ProcessingState.NoneAndError -> null
        is ProcessingState.Data -> data.transaction
        is ProcessingState.DataAndRefreshing -> data.transaction
        is ProcessingState.DataAndRefreshError -> data.transaction
    }
