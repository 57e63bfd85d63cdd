/*
 * Builds the starting AlertsState: the list state is AlertsListState.None, and each creation,
 * update, deletion and enabled-toggle sub-state comes from its no-argument constructor.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import com.jalveno.app.sdk.api.alerts.entity.AlertEnabledUpdateState
import com.jalveno.app.sdk.api.alerts.entity.AlertsListState
import com.jalveno.app.sdk.api.alerts.entity.AlertsState
import com.jalveno.app.sdk.api.alerts.entity.DeletionState
import com.jalveno.app.sdk.api.alerts.entity.MovementCreationState
import com.jalveno.app.sdk.api.alerts.entity.MovementUpdateState
import com.jalveno.app.sdk.api.alerts.entity.TargetCreationState
import com.jalveno.app.sdk.api.alerts.entity.TargetUpdateState
import javax.inject.Inject

class InitialStateInteractor @Inject constructor() {

    /**
     * Returns a new AlertsState on each call. The arguments are positional, so their order must
     * match the parameter order of AlertsState.
     */
    fun initialState(): AlertsState {
        return AlertsState(
            AlertsListState.None,
            TargetCreationState(),
            MovementCreationState(),
            TargetUpdateState(),
            MovementUpdateState(),
            DeletionState(),
            AlertEnabledUpdateState()
        )
    }
}
