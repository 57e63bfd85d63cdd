package com.jalveno.app.sdk.api.ab

import i90.p0_2

/**
 * Four observable values, all of type p0_2, plus one command, clearTests.
 */
interface AbTestsFeature {
    val observeTests: p0_2
    val observeVariant: p0_2
    val observeExperiments: p0_2
    val observeOverrides: p0_2

    fun clearTests()
}
