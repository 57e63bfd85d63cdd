/*
 * Creates a ListenableWorker from WorkerParameters only, with no context or class name passed in.
 */
package com.jalveno.app.base.data.workmanager.workers

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

internal interface ChildWorkerFactory {

    fun createWorker(params: WorkerParameters): ListenableWorker
}
