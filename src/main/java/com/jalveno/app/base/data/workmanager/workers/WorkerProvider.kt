/*
 * Builds WorkManager workers with Toothpick. createWorker loads the class by name and hands it to
 * childWorkerFactory. Its factory opens a temporary child scope under the base scope, binds that
 * call's WorkerParameters there, asks Toothpick for the class and closes the temporary scope
 * again, so each binding serves one creation.
 */
package com.jalveno.app.base.data.workmanager.workers

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import toothpick.Toothpick
import toothpick.ktp.binding.module

internal fun createWorker(
    scopeName: String,
    workerClassName: String,
    workerParams: WorkerParameters,
): ListenableWorker {
    return childWorkerFactory(
        baseScopeName = scopeName,
        tmpWorkerScopeName = "tmpWorkerScope",
        workerClass = Class.forName(workerClassName),
    ).createWorker(workerParams)
}

internal fun childWorkerFactory(
    baseScopeName: String,
    tmpWorkerScopeName: String,
    workerClass: Class<*>,
): ChildWorkerFactory = object : ChildWorkerFactory {

    override fun createWorker(params: WorkerParameters): ListenableWorker {
        // Classes that are not ListenableWorker subtypes are rejected before Toothpick is touched.
        if (ListenableWorker::class.java.isAssignableFrom(workerClass) == false) {
            throw IllegalArgumentException("Unknown Worker class ${workerClass.simpleName}")
        }

        // The WorkerParameters are supplied through the module below. closeScope runs in finally, so it
        // happens after getInstance(workerClass) has produced the instance or failed.
        return try {
            Toothpick
            .openScopes(baseScopeName, tmpWorkerScopeName)
            .installModules(module {
                bind(WorkerParameters::class.java)
                    .toInstance(params)
            })
            .getInstance(workerClass) as ListenableWorker
        } finally {
            Toothpick.closeScope(tmpWorkerScopeName)
        }
    }
}
