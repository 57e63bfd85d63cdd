/*
 * Qualifier that marks the injected String used as the log tag.
 */
package com.jalveno.app.sdk.feature.alertinfo.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class LogTagName
