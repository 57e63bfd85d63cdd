/*
 * Runs a 30-second resend countdown whose only stored state is the last-sent timestamp in
 * TimerRepository, so the remaining time is recomputed from the wall clock on each read. A
 * coroutine emits the seconds left to the timer flow once a second until they reach zero, and
 * construction resumes that loop if a stamp is still fresh.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.valsarex.system.utils.logDebug
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TimerInteractor @Inject constructor(
  private val timerScope: EnvCoroutineScope,
  private val timerRepository: TimerRepository,
) {

  private var timerJob: Job? = null
  private val mutableTimer = MutableSharedFlow<Long>()

  val timer: SharedFlow<Long> = mutableTimer

  init {
    resumeTimerIfActive()
  }

  private fun startTimer() {
    timerJob?.cancel()
    timerJob = timerScope.launch {
      while (getTimerLeftSec() > 0 && isActive) {
        delay(1000)
        mutableTimer.emit(value = getTimerLeftSec())
      }
    }
  }

  private fun resumeTimerIfActive() {
    if (getTimerLeftSec() > 0) {
      startTimer()
    }
  }

  fun getTimerLeftSec(): Long {
    val timerSec = 30
    val diff = System.currentTimeMillis() - timerRepository.getLastSentTime()
    // Example: a stamp from 12,500 ms ago gives 12 whole seconds, so 18 are left; the zero stamp
    // written by stopTimer gives a huge diff, which clamps to 0.
    val left = max(0L, timerSec - diff / 1000)
    logDebug("getTimerLeftSec: $left")
    return left
  }

  fun isTimerActive(): Boolean {
    return getTimerLeftSec() > 0
  }

  fun restartTimer() {
    timerRepository.setLastSentTime(timestamp = System.currentTimeMillis())
    startTimer()
  }

  fun stopTimer() {
    timerJob?.cancel()
    timerRepository.setLastSentTime(timestamp = 0)
  }
}
