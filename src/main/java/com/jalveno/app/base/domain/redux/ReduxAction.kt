package com.jalveno.app.base.domain.redux

/**
 * Represents an action that should be processed ONLY by the Reducer.
 */
interface ReduxAction
