package com.jalveno.app.base.domain.redux

/**
 * Represents a side effect emitted by the Reducer.
 */
interface ReduxSideEffect
