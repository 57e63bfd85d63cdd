/*
 * WorkManager factory that ignores the app context and builds workers through this package's
 * top-level createWorker under the fixed scope name; subclasses supply isSupportedWorker.
 */
package com.jalveno.app.base.data.workmanager.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.WorkerFactory

abstract class FeatureWorkerFactory : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParams: WorkerParameters
    ): ListenableWorker? {
        // This calls the package-level helper, not this override; an unloadable class name throws
        // instead of returning null.
        return createWorker("ENV_SCOPE", workerClassName, workerParams)
    }

    abstract fun isSupportedWorker(workerClass: Class<*>): Boolean
}
