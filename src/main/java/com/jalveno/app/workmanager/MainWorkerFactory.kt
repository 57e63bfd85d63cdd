/*
 * Routes WorkManager worker creation to feature factories: the named class is loaded and offered
 * first to the feedback factory, then to the debug-tools factory, and null is returned when
 * neither supports it.
 */
package com.jalveno.app.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactory
import com.jalveno.app.sdk.feature.feedback.api.workerfactory.FeedbackFeatureWorkerFactory
import javax.inject.Inject
import androidx.work.WorkerFactory

/** Main app's worker factory that delegates to the feature worker factories */
class MainWorkerFactory @Inject constructor(
    private val feedbackWorkerFactory: FeedbackFeatureWorkerFactory,
    private val debugToolsWorkerFactory: DebugToolsWorkerFactory,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        // Class.forName throws ClassNotFoundException for an unknown name instead of returning
        // null.
        val workerClass = Class.forName(workerClassName)

        // Order matters: if both factories accept a class, the feedback factory builds it.
        return when {
            feedbackWorkerFactory.isSupportedWorker(workerClass) -> {
                feedbackWorkerFactory.createWorker(appContext, workerClassName, workerParameters)
            }

            debugToolsWorkerFactory.isSupportedWorker(workerClass) -> {
                debugToolsWorkerFactory.createWorker(appContext, workerClassName, workerParameters)
            }

            else -> null
        }
    }
}
