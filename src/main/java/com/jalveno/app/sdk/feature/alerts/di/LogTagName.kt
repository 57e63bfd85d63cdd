/*
 * Runtime qualifier that picks out the log tag String injected into the alerts interactors.
 */
package com.jalveno.app.sdk.feature.alerts.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
