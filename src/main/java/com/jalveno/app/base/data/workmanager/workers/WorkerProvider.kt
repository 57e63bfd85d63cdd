package com.jalveno.app.base.data.workmanager.workers

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import mb0.l_2
import pb0.a_2

/**
 * Class.forName throws ClassNotFoundException when the name is unknown, before any scope is
 * touched.
 */
internal fun createWorker(
    scopeName: String,
    workerClassName: String,
    workerParams: WorkerParameters,
): ListenableWorker {
    return childWorkerFactory(
        baseKoinScopeName = scopeName,
        tmpWorkerScopeName = "tmpWorkerScope",
        workerClass = Class.forName(workerClassName),
    ).createWorker(workerParams)
}

internal fun childWorkerFactory(
    baseKoinScopeName: String,
    tmpWorkerScopeName: String,
    workerClass: Class<*>,
): ChildWorkerFactory = object : ChildWorkerFactory {

    override fun createWorker(params: WorkerParameters): ListenableWorker {
        // Checked first so a class that is not a ListenableWorker fails with a clear message
        // before anything is resolved.
        if (ListenableWorker::class.java.isAssignableFrom(workerClass) == false) {
            throw IllegalArgumentException("Unknown Worker class ${workerClass.simpleName}")
        }

        // The WorkerParameters are supplied through the builder below. l_2.a runs in also, so it
        // only happens after b(workerClass) has produced the instance.
        return l_2
            .f(baseKoinScopeName, tmpWorkerScopeName)
            .d(a_2.b { builder ->
                builder
                    .a(WorkerParameters::class.java)
                    .c(params)
            })
            .b(workerClass)
            .also { l_2.a(tmpWorkerScopeName) } as ListenableWorker
    }
}
