/*
 * Contract for sending a completed feedback form, with success reported as a Boolean.
 */
package com.jalveno.app.sdk.feature.feedback.data

import com.jalveno.app.sdk.feature.feedback.data.entity.FeedbackFormToSubmit

interface FeedbackSubmitRepository {
    suspend fun submit(form: FeedbackFormToSubmit): Boolean
}
