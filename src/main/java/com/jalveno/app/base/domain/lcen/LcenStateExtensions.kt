package com.jalveno.app.base.domain.lcen

/**
 * Returns true if the state is [LcenState.Content], false otherwise.
 */
val LcenState<*>.isContent: Boolean get() = this is LcenState.Content
