/*
 * Qualifier that marks the injected String holding the current alert id.
 */
package com.jalveno.app.sdk.feature.alertinfo.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class AlertId
