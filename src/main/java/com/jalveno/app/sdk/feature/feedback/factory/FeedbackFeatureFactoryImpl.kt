/*
 * Creates feedback features by handing each request to FeedbackFeatureStorage, so a key asked for
 * twice yields the same instance; the storage's factory lambda, not this class, builds new ones.
 */
package com.jalveno.app.sdk.feature.feedback.factory

import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import javax.inject.Inject

class FeedbackFeatureFactoryImpl @Inject constructor(
    private val storage: FeedbackFeatureStorage,
) : FeedbackFeatureFactory {

    override fun create(
        key: String,
        params: FeedbackParams,
    ): FeedbackFeature {
        return storage.getOrCreate(key, params)
    }
}
