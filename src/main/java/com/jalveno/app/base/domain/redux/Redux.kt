package com.jalveno.app.base.domain.redux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

typealias ReduxReducer<T> = (action: ReduxAction, state: T, effect: ReduxEffect) -> T
typealias ReduxEffect = (ReduxSideEffect) -> Unit

/**
 * Holds a state that the reducer replaces for every dispatched action.
 * State changes and side effects are passed to the listeners.
 */
class Redux<T : ReduxState>(
    private val reducer: ReduxReducer<T>,
    private val initialState: T,
    private val reduxScope: CoroutineScope? = null
) {
    private var stateListener: ((T) -> Unit)? = null

    private var sideEffectListener: ((ReduxSideEffect) -> Unit)? = null

    private var _state: T = initialState

    fun setStateListener(listener: ((T) -> Unit)?) {
        stateListener = listener

        // A listener gets the current state as soon as it is assigned, before any dispatch.
        listener?.invoke(_state)
    }

    fun setSideEffectListener(listener: ((ReduxSideEffect) -> Unit)?) {
        sideEffectListener = listener
    }

    // One action at a time: a side effect's result dispatched from another thread waits until the
    // state of the action that started it is set, instead of being overwritten by it.
    @Synchronized
    fun dispatch(action: ReduxAction) {
        if (reduxScope == null) {
            // Without a scope, the reducer and listeners run synchronously on the caller's thread.
            val newState = reducer.invoke(action, _state) { effect -> sideEffectListener?.invoke(effect) }
            updateState(newState)
        } else {
            reduxScope.launch {
                // The state is read when the coroutine runs, not when the action was dispatched.
                synchronized(this@Redux) {
                    val newState = reducer.invoke(action, _state) { effect -> sideEffectListener?.invoke(effect) }
                    updateState(newState)
                }
            }
        }
    }

    /**
     * Typed as ReduxState, so callers must cast to get T.
     */
    fun getState(): ReduxState = _state

    fun updateState(newState: T) {
        _state = newState
        stateListener?.invoke(_state)
    }
}
