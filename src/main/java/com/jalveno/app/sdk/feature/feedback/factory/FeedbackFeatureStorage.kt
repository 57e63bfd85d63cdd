/*
 * Caches feedback features by key: getOrCreate returns the stored instance, or builds one with the
 * injected lambda and stores it before returning it.
 */
package com.jalveno.app.sdk.feature.feedback.factory

import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams

class FeedbackFeatureStorage(private val factory: (String, FeedbackParams) -> FeedbackFeature) {

    private val features = mutableMapOf<String, FeedbackFeature>()

    fun getOrCreate(key: String, params: FeedbackParams): FeedbackFeature {
        // A repeated key returns the first instance, and the params passed on later calls are
        // ignored.
        return features[key] ?: run {
            val feedbackFeature = factory.invoke(key, params)
            features[key] = feedbackFeature
            feedbackFeature
        }
    }
}
