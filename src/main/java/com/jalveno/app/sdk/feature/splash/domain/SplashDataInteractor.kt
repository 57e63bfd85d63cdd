package com.jalveno.app.sdk.feature.splash.domain

import android.util.Log
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import com.jalveno.app.sdk.feature.splash.di.LogTagName
import i90.b0_2
import i90.p0_2
import i90.r0_2
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * State changes are emitted on envCoroutineScope. Callers cannot rely on the new state being
 * visible when a call returns.
 */
class SplashDataInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: SplashRepository,
    private val envCoroutineScope: EnvCoroutineScope,
) {

    /**
     * Starts as NotStarted until one of the report calls emits.
     */
    private val mutableAnimationState: b0_2 = r0_2.a(
        SplashAnimationState.NotStarted,
    )

    /**
     * Same object as mutableAnimationState, held under the p0_2 type.
     */
    val animationState: p0_2 = mutableAnimationState

    fun reportEntryAnimationFinished() {
        Log.d(logTag, "Reported splash entry animation finish.")
        envCoroutineScope.launch {
            mutableAnimationState.emit(SplashAnimationState.Finished)
        }
    }

    fun reportEntryAnimationStarted() {
        Log.d(logTag, "Reported splash entry animation start.")
        envCoroutineScope.launch {
            mutableAnimationState.emit(SplashAnimationState.InProgress)
        }
    }

    fun resetEntryAnimationState() {
        Log.d(logTag, "Resetting splash entry animation state.")
        envCoroutineScope.launch {
            mutableAnimationState.emit(SplashAnimationState.NotStarted)
        }
    }

    /**
     * Only persists the flag; animation state is not touched.
     */
    fun setShouldShowSplashIntro(shouldShow: Boolean) {
        repository.saveShouldShowSplashIntro(shouldShow)
    }

    fun getShouldShowSplashIntro(): Boolean {
        return repository.loadShouldShowSplashIntro()
    }
}
