/*
 * Assigns the badges A/B variant once. A stored value is reused and logged; otherwise one is drawn
 * at random, persisted and returned.
 */
package com.jalveno.app.sdk.feature.ab.domain

import android.util.Log
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.di.LogTagName
import javax.inject.Inject
import kotlin.random.Random

class BadgesAbTestInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: BadgesAbTestRepository,
) {

    fun resolveDefaultVisibility(): DefaultNewValue {
        return repository.getBadgesVisibility2()?.also { value ->
            Log.d(logTag, "Default badges visibility has already been set: ${value.c()}")
        }?: run {
            // nextInt(2) yields 0 or 1, giving each variant about even odds; for example, 0 picks
            // Default and 1 picks New.
            val generatedValue = if (Random.nextInt(2) == 0) {
                DefaultNewValue.Default
            } else DefaultNewValue.New
            Log.d(logTag, "Generated default onboarding removal visibility: ${generatedValue.c()}")
            // The value is saved before it is returned, so every later call takes the stored
            // branch and keeps the same variant.
            repository.saveBadgesVisibility(generatedValue)
            generatedValue
        }
    }
}
