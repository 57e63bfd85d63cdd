/*
 * Defines the address-edit actions: SetInitialData loads a saved address, the Set actions edit
 * single fields, UpdateAddress starts saving, and UpdateSuccess, ValidationError or ClearData
 * finish or reset the flow.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.addresses.entity.ValidationState

class UpdateAction {

    /**
     * Sets both the edited address and the unchanged baseline it is compared against.
     */
    class SetInitialData(
        val id: Long,
        val address: String,
        val currency: String,
        val extraId: String?,
        val label: String,
    ) : ReduxAction

    class SetAddress(val address: String) : ReduxAction

    class SetCurrency(val currency: String) : ReduxAction
    class SetExtraId(val extraId: String) : ReduxAction
    class SetLabel(val label: String) : ReduxAction

    object UpdateAddress : ReduxAction

    object ClearData : ReduxAction
    object UpdateSuccess : ReduxAction
    class ValidationError(val errorState: ValidationState.Error) : ReduxAction
}
