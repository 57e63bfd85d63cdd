package com.jalveno.app.sdk.api.envscope

import kotlinx.coroutines.CoroutineScope
/**
 * Declares no members of its own; everything comes from CoroutineScope.
 */
interface EnvCoroutineScope : CoroutineScope
