/*
 * Exposes review state as a StateFlow, with actions to request or dismiss a review.
 */
package com.jalveno.app.sdk.api.rateus

import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import kotlinx.coroutines.flow.StateFlow

interface RateUsFeature {

    val state: StateFlow<RateUsState>

    fun requestReview()

    fun dismiss()

}
