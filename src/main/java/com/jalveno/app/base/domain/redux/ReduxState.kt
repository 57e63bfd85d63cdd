package com.jalveno.app.base.domain.redux

/**
 * Represents the state held by [Redux].
 */
interface ReduxState
