/*
 * Declares an abstract worker factory base for the feedback feature that adds nothing to
 * FeatureWorkerFactory.
 */
package com.jalveno.app.sdk.feature.feedback.api.workerfactory

import com.jalveno.app.base.data.workmanager.workers.FeatureWorkerFactory

abstract class FeedbackFeatureWorkerFactory : FeatureWorkerFactory()
