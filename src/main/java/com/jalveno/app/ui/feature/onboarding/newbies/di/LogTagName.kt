/*
 * Qualifier marking the injected String that holds the log tag; runtime retention lets the
 * injector read it.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
