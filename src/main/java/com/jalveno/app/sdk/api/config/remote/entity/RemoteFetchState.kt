/*
 * Fetch status: Loading, or Completed, which is either Success or Error.
 */
package com.jalveno.app.sdk.api.config.remote.entity

sealed interface RemoteFetchState {
    object Loading : RemoteFetchState
    sealed interface Completed : RemoteFetchState {
        object Success : Completed
        object Error : Completed
    }
}
