/*
 * Abstract worker factory type that binds debug tools to worker creation.
 */
package com.jalveno.app.sdk.feature.debugtools.main.data.task

import com.jalveno.app.base.data.workmanager.workers.FeatureWorkerFactory

abstract class DebugToolsWorkerFactory : FeatureWorkerFactory()
