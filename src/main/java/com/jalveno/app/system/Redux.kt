/*
 * Holds one state that the supplied reducer replaces on each dispatched action, pushing every new
 * state to a single state listener and forwarding emitted side effects to a single side-effect
 * listener.
 */
package com.jalveno.app.system

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class Redux(
    private val reducer: (action: ReduxAction, state: ReduxState, sideEffect: (ReduxSideEffect) -> Unit) -> ReduxState,
    private val initState: ReduxState,
    private val reduxScope: CoroutineScope? = null
) {

    var stateListener: ((ReduxState) -> Unit)? = null
        set(listener) {
            field = listener
            // A newly set listener receives the current state at once, without waiting for a
            // dispatch.
            listener?.invoke(state)
        }
    var sideEffectListener: ((ReduxSideEffect) -> Unit)? = null

    var state: ReduxState = initState
        set(state) {
            field = state
            stateListener?.invoke(state)
        }

    // Reduces inside the scope when one is given, otherwise synchronously on the caller.
    fun dispatch(action: ReduxAction) {
        reduxScope?.launch {
            // Side effects raised during reduction go to whichever listener is set at that moment;
            // with none set, they are dropped.
            state = reducer(action, state) {
                sideEffectListener?.invoke(it)
            }
        } ?: kotlin.run {
            state = reducer(action, state) {
                sideEffectListener?.invoke(it)
            }
        }
    }
}
