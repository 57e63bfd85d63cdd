/*
 * Inputs for the movement alert screen; Type selects creating an alert or updating one by alertId.
 */
package com.jalveno.app.ui.api.alerts.movement.entity

data class AlertMovementParams(
    val key: String?,
    val ticker: String,
    val type: Type,
) {
    sealed interface Type {
        data object Create : Type
        data class Update(val alertId: String) : Type
    }
}
