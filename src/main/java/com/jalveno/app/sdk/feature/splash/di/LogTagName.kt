/*
 * Qualifier that marks the injected String holding the splash log tag.
 */
package com.jalveno.app.sdk.feature.splash.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
