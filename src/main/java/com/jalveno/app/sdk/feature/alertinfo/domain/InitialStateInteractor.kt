/*
 * Gives the state the alert info store starts from, which is always None.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain

import com.jalveno.app.sdk.api.alerts.alertinfo.entity.AlertInfoState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor() {

    fun initialState(): AlertInfoState = AlertInfoState.None
}
