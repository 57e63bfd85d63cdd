/*
 * Flips a fair coin for A/B assignment, where true yields New and false yields Default, each with
 * equal chance.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import javax.inject.Inject
import kotlin.random.Random

class GenerateRandomValueInteractor @Inject constructor() {

    fun generate(): DefaultNewValue = when (Random.nextBoolean()) {
        true -> DefaultNewValue.New
        false -> DefaultNewValue.Default
    }
}
