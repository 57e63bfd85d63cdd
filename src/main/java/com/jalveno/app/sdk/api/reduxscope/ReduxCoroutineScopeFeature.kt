/*
 * Supplies a ReduxCoroutineScope, from which toCoroutineScope derives a supervised child scope.
 */
package com.jalveno.app.sdk.api.reduxscope

interface ReduxCoroutineScopeFeature {

    fun getCoroutineScope(): ReduxCoroutineScope

}
