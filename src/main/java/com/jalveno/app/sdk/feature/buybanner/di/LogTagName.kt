package com.jalveno.app.sdk.feature.buybanner.di

import javax.inject.Qualifier

/**
 * Runtime retention, as javax.inject requires of qualifier annotations.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
/**
 * DI qualifier for the log tag string.
 * Used to identify and inject the logging [String] value.
 */
internal annotation class LogTagName
