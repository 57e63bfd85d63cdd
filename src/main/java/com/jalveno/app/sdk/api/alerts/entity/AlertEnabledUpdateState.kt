/*
 * Redux state with an optional id and a loading flag, defaulting to null and false.
 */
package com.jalveno.app.sdk.api.alerts.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class AlertEnabledUpdateState(
    val id: String? = null,
    val isLoading: Boolean = false,
) : ReduxState
