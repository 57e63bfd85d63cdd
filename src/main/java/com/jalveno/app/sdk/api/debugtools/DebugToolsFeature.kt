/*
 * Binds debug tooling to an Android Lifecycle and Activity and exposes its state through a
 * StateFlow; the companion mock supplies an inert implementation.
 */
package com.jalveno.app.sdk.api.debugtools

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.jalveno.app.sdk.api.debugtools.entity.DebugToolsFeatureState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface DebugToolsFeature {

	fun bindLifecycle(lifecycle: Lifecycle)
	fun bindActivity(activity: Activity)
	fun getState(): StateFlow<DebugToolsFeatureState>

	companion object {

		// Both bind calls do nothing, and getState returns one flow set to
		// DebugToolsFeatureState.create() that is never updated here.
		fun mock(): DebugToolsFeature = object : DebugToolsFeature {
			private val state: StateFlow<DebugToolsFeatureState> =
				MutableStateFlow(DebugToolsFeatureState.create())
			private val events: MutableSharedFlow<Any> = MutableSharedFlow()

			override fun bindLifecycle(lifecycle: Lifecycle) = Unit
			override fun bindActivity(activity: Activity) = Unit
			override fun getState(): StateFlow<DebugToolsFeatureState> = state
		}
	}
}
