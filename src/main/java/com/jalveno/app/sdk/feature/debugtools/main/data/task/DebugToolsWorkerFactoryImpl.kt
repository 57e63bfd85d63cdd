/*
 * Debug tools worker factory that reports every worker class as unsupported.
 */
package com.jalveno.app.sdk.feature.debugtools.main.data.task

import javax.inject.Inject

internal class DebugToolsWorkerFactoryImpl @Inject constructor() : DebugToolsWorkerFactory() {

    override fun isSupportedWorker(workerClass: Class<*>): Boolean = false
}
