package com.jalveno.app.sdk.feature.inappreview.di

import javax.inject.Qualifier

/**
 * Qualifier for the log tag of the in-app review module.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
