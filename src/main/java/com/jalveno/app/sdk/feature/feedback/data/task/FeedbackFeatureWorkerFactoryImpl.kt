/*
 * Tells the shared worker factory machinery that this feature creates exactly one worker type,
 * FeedbackFormSubmitWorker, matched by exact class equality.
 */
package com.jalveno.app.sdk.feature.feedback.data.task

import com.jalveno.app.sdk.feature.feedback.api.workerfactory.FeedbackFeatureWorkerFactory
import javax.inject.Inject

internal class FeedbackFeatureWorkerFactoryImpl @Inject constructor() : FeedbackFeatureWorkerFactory() {

    override fun isSupportedWorker(workerClass: Class<*>): Boolean =
        workerClass == FeedbackFormSubmitWorker::class.java

}
