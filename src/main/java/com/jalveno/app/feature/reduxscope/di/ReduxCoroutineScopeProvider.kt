/*
 * Lets the DI container obtain a ReduxCoroutineScope by asking the bound feature for its scope.
 */
package com.jalveno.app.feature.reduxscope.di

import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScopeFeature
import javax.inject.Inject
import javax.inject.Provider

internal class ReduxCoroutineScopeProvider @Inject constructor(
    private val feature: ReduxCoroutineScopeFeature,
) : Provider<ReduxCoroutineScope> {
    /**
     * Makes no new scope, so the feature decides which instance comes back.
     */
    override fun get(): ReduxCoroutineScope {
        return feature.getCoroutineScope()
    }
}
