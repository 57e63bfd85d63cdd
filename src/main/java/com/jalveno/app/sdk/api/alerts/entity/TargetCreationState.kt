/*
 * ReduxState data holding the target alert being created, empty by default, and a loading flag.
 */
package com.jalveno.app.sdk.api.alerts.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class TargetCreationState(
    val alert: TargetAlertCreation = TargetAlertCreation(),
    val isLoading: Boolean = false
) : ReduxState {
}
