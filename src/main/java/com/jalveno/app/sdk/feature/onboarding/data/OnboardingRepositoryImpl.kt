/*
 * Stores the onboarding state in shared preferences as the enum constant's name and mirrors it in
 * a StateFlow, so observers get changes without rereading storage. The flow starts from the value
 * read at construction. setState writes storage first and then the flow, so the two match while
 * every write goes through setState.
 */
package com.jalveno.app.sdk.feature.onboarding.data

import android.content.Context
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingState
import com.jalveno.app.sdk.feature.onboarding.domain.OnboardingRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class OnboardingRepositoryImpl @Inject constructor(
    context: Context,
) : OnboardingRepository {

    private var statePref: OnboardingState by PrefDelegate(
        context = context,
        defaultValue = OnboardingState.NotStarted,
        target = "OnboardingPrefs",
        key = "statePref",
        serialize = ::serializeState,
        deserialize = ::parseState,
    )

    private val mutableState = MutableStateFlow(statePref)
    override val state: StateFlow<OnboardingState> = mutableState

    override fun setState(newState: OnboardingState) {
        statePref = newState
        mutableState.value = newState
    }

    private companion object {
        private fun parseState(stateString: String): OnboardingState {
            // valueOf throws IllegalArgumentException for a stored name that matches no constant.
            return OnboardingState.valueOf(stateString)
        }

        private fun serializeState(stateObject: OnboardingState): String {
            return stateObject.name
        }
    }
}
