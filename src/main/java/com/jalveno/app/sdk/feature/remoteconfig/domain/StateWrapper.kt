package com.jalveno.app.sdk.feature.remoteconfig.domain

import i90.p0_2

/**
 * Callers keep only state; the wrapper object itself is dropped after construction.
 */
interface StateWrapper {
    val state: p0_2
}
