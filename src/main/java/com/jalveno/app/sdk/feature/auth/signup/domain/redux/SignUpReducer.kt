/*
 * Reduces sign-up actions into the next state and reports side effects through the listener while
 * doing so. WaitTimer acts as a lock, because every action except TickTimer leaves it unchanged.
 * Only a tick with zero seconds left returns to Ready and asks to stop the timer. In the other
 * states, starting a request moves to Loading. A success moves to WaitTimer(30) and asks to start
 * the timer, and an error becomes Error.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.valsarex.system.utils.logDebug

class SignUpReducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {

    override fun invoke(action: ReduxAction, state: ReduxState, sideEffectListener: (ReduxSideEffect) -> Unit): ReduxState {
        // These casts are unchecked, so passing an action or state of another type throws
        // ClassCastException instead of being ignored.
        action as Action
        state as State
      val newState = when (action) {
        is Action.SignUp -> {
          when (state) {
            // Loading is included, so a repeated SignUp while one is running emits another
            // SignUpStart.
            State.Ready, is State.Error, State.Loading -> {
              sideEffectListener(SideEffect.SignUpStart(action.params))
              State.Loading
            }

            is State.WaitTimer -> state
          }
        }
        is Action.SignUpResend -> {
          when (state) {
            State.Ready, is State.Error, State.Loading -> {
              sideEffectListener(SideEffect.SignUpResendStart(action.params))
              State.Loading
            }

            is State.WaitTimer -> state
          }
        }
        Action.Cancel -> {
          when (state) {
            State.Loading, State.Ready, is State.Error -> {
              sideEffectListener(SideEffect.SignUpCancel)
              State.Ready
            }

            is State.WaitTimer -> state
          }
        }
        is Action.SignUpSuccess -> {
          when (state) {
            State.Loading, State.Ready, is State.Error -> {
              sideEffectListener(SideEffect.SignUpDone(action.response))
              sideEffectListener(SideEffect.StartTimer)
              // The 30 matches the window in TimerInteractor.getTimerLeftSec, and each later tick
              // replaces this duration.
              State.WaitTimer(duration = 30)
            }

            is State.WaitTimer -> state
          }
        }
        is Action.SignUpError -> {
          when (state) {
            State.Loading, State.Ready, is State.Error -> {
              // Errors send no side effect, so the timer stays untouched and a retry is allowed
              // from Error.
              State.Error(action.error)
            }

            is State.WaitTimer -> state
          }
        }
        is Action.SignUpResendSuccess -> {
          when (state) {
            State.Loading, State.Ready, is State.Error -> {
              sideEffectListener(SideEffect.SignUpResendDone(action.response))
              sideEffectListener(SideEffect.StartTimer)
              State.WaitTimer(duration = 30)
            }

            is State.WaitTimer -> state
          }
        }
        is Action.SignUpResendError -> {
          when (state) {
            State.Loading, State.Ready, is State.Error -> {
              State.Error(action.error)
            }

            is State.WaitTimer -> state
          }
        }
        is Action.TickTimer -> {
          if (state is State.WaitTimer) {
            // For example, a tick of 3 gives WaitTimer(3), while 0 or a negative value ends the
            // wait.
            if (action.secondsLeft <= 0) {
              sideEffectListener(SideEffect.StopTimer)
              State.Ready
            } else {
              State.WaitTimer(duration = action.secondsLeft)
            }
          } else {
            state
          }
        }
      }

        logDebug("signUp redux: action = ${action::class.java.simpleName}")
        logDebug("signUp redux: newState = ${newState::class.java.simpleName}")

        return newState
    }
}
