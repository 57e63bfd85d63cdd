/*
 * Exposes the current InternetState as a state flow that observers collect.
 */
package com.jalveno.app.base.presentation.compose.connection

import kotlinx.coroutines.flow.StateFlow

interface InternetStateFeature {
    val state: StateFlow<InternetState>
}
