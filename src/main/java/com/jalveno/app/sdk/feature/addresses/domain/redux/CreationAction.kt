/*
 * Redux actions for the address-creation form: field setters, the create request, its success or
 * validation failure, and a reset.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.addresses.entity.ValidationState

sealed interface CreationAction : ReduxAction {
    /**
     * Sets currency, address and extraId in one action; here extraId may be null, unlike the
     * String that SetExtraId takes.
     */
    class SetInitialData(val currency: String, val address: String, val extraId: String?) : CreationAction
    class SetAddress(val address: String) : CreationAction
    class SetCurrency(val currency: String) : CreationAction
    class SetExtraId(val extraId: String) : CreationAction
    class SetLabel(val label: String) : CreationAction
    object CreateAddress : CreationAction
    object CreationSuccess : CreationAction
    class ValidationError(val validationState: ValidationState.Error) : CreationAction
    object ClearData : CreationAction
}
