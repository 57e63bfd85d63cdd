/*
 * Qualifier that tells the injector which String binding is meant, namely the log tag.
 */
package com.jalveno.app.sdk.feature.notificationcenter.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LogTagName
