/*
 * Tracks only whether an alert deletion is in progress; it is idle by default.
 */
package com.jalveno.app.sdk.api.alerts.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class DeletionState(
    val isLoading: Boolean = false,
) : ReduxState
