/*
 * Builds a FeedbackFeature from a string key and FeedbackParams.
 */
package com.jalveno.app.sdk.feature.feedback.api

interface FeedbackFeatureFactory {

    fun create(key: String, params: FeedbackParams): FeedbackFeature
}
