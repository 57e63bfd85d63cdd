/*
 * Supplies the coroutine scope by reading it from the injected feature each time get is called, so
 * the scope itself is owned by that feature.
 */
package com.jalveno.app.feature.envscope.di

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScopeFeature
import javax.inject.Inject
import javax.inject.Provider

internal class EnvCoroutineScopeProvider @Inject constructor(
    private val feature: EnvCoroutineScopeFeature,
) : Provider<EnvCoroutineScope> {

    override fun get(): EnvCoroutineScope = feature.envCoroutineScope
}
