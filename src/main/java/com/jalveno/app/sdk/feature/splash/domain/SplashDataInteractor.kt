/*
 * Holds the splash entry animation state in a MutableStateFlow and passes the show-intro flag to
 * SplashRepository. The three report and reset methods log at once, then set the new state from a
 * coroutine on envCoroutineScope. The flag methods read and write the repository synchronously.
 */
package com.jalveno.app.sdk.feature.splash.domain

import android.util.Log
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import com.jalveno.app.sdk.feature.splash.di.LogTagName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import kotlinx.coroutines.launch

class SplashDataInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: SplashRepository,
    private val envCoroutineScope: EnvCoroutineScope,
) {

    /**
     * Starts as NotStarted on each new interactor; unlike the intro flag, this state is not
     * persisted.
     */
    private val mutableAnimationState = MutableStateFlow<SplashAnimationState>(
        SplashAnimationState.NotStarted,
    )

    /**
     * Same object as mutableAnimationState, held under the StateFlow type.
     */
    val animationState: StateFlow<SplashAnimationState> = mutableAnimationState

    fun reportEntryAnimationFinished() {
        Log.d(logTag, "Reported splash entry animation finish.")
        // StateFlow keeps only the latest value. If start and finish both land before a collector
        // runs, that collector sees Finished without ever seeing InProgress.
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

    fun setShouldShowSplashIntro(shouldShow: Boolean) {
        repository.saveShouldShowSplashIntro(shouldShow)
    }

    fun getShouldShowSplashIntro(): Boolean {
        return repository.loadShouldShowSplashIntro()
    }
}
