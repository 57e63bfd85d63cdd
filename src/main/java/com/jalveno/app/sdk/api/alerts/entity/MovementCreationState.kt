/*
 * ReduxState data holding the movement alert being created and a loading flag, both defaulted.
 */
package com.jalveno.app.sdk.api.alerts.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class MovementCreationState(
    val alert: MovementAlertCreation = MovementAlertCreation(),
    val isLoading: Boolean = false
) : ReduxState {
}
