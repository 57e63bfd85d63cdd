/*
 * ReduxState data pairing an edited target alert with an optional initial copy (null by default),
 * plus a changed flag and a loading flag.
 */
package com.jalveno.app.sdk.api.alerts.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class TargetUpdateState(
    val alert: TargetAlertUpdate = TargetAlertUpdate(),
    val initialAlert: TargetAlertUpdate? = null,
    val wasInitialDataChanged: Boolean = false,
    val isLoading: Boolean = false
) : ReduxState
