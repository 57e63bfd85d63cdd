/*
 * Actions for deleting an address: start with an id and currency ticker, then mark completion.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction

sealed interface DeletionAction : ReduxAction {
    class DeleteAddress(val id: Long, val currencyTicker: String) : DeletionAction

    object DeletionFinished : DeletionAction
}
