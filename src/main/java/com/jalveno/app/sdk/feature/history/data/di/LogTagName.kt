package com.jalveno.app.sdk.feature.history.data.di

import javax.inject.Qualifier

/** Qualifier type for a log tag. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
