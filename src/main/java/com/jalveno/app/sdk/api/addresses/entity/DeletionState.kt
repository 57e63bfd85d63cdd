/*
 * Redux state holding a single loading flag, off by default.
 */
package com.jalveno.app.sdk.api.addresses.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class DeletionState(
    val isLoading: Boolean = false
) : ReduxState
