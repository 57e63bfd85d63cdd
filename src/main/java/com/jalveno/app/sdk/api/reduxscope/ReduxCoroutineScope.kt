package com.jalveno.app.sdk.api.reduxscope

import kotlinx.coroutines.CoroutineScope

/**
 * Adds no members; it only gives this scope its own type, apart from a plain CoroutineScope.
 */
interface ReduxCoroutineScope : CoroutineScope
