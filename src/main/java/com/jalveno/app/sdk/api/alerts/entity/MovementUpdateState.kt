/*
 * ReduxState data pairing an edited movement alert with an optional initial copy (null by
 * default), plus a changed flag and a loading flag.
 */
package com.jalveno.app.sdk.api.alerts.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class MovementUpdateState(
    val alert: MovementAlertUpdate = MovementAlertUpdate(),
    val initialAlert: MovementAlertUpdate? = null,
    val wasInitialDataChanged: Boolean = false,
    val isLoading: Boolean = false
) : ReduxState
