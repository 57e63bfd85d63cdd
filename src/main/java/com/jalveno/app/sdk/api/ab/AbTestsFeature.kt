package com.jalveno.app.sdk.api.ab

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import kotlinx.coroutines.flow.StateFlow
/**
 * Four observed A/B values, each a StateFlow, plus one command, clearTests.
 */
interface AbTestsFeature {
    fun observeTests(): StateFlow<DefaultNewValue>
    fun observeVariant(): StateFlow<DefaultNewValue>
    fun observeExperiments(): StateFlow<DefaultNewValue>
    fun observeOverrides(): StateFlow<DefaultNewValue>

    fun clearTests()
}
