/*
 * Keeps the debug tools state in a MutableStateFlow seeded from DebugToolsFeatureState.create()
 * and exposes it through getState() for collectors.
 */
package com.jalveno.app.sdk.feature.debugtools.main

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.jalveno.app.sdk.api.debugtools.DebugToolsFeature
import com.jalveno.app.sdk.api.debugtools.entity.DebugToolsFeatureState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DebugToolsFeatureImpl @Inject constructor() : DebugToolsFeature {

    /**
     * Created once per instance, so every getState() call returns this same flow and all
     * collectors see one shared state, typed as read-only StateFlow.
     */
    private val stateFlow = MutableStateFlow(DebugToolsFeatureState.create())

    private val eventChannel = MutableSharedFlow<Any>()

    override fun bindActivity(activity: Activity) {

    }

    override fun bindLifecycle(lifecycle: Lifecycle) {

    }

    override fun getState(): StateFlow<DebugToolsFeatureState> = stateFlow

}
