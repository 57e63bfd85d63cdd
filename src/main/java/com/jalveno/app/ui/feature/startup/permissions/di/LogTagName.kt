/*
 * Qualifies the injected String that holds this feature's log tag.
 */
package com.jalveno.app.ui.feature.startup.permissions.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
