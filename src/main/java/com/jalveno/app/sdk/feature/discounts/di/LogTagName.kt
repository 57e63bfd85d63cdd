/*
 * Qualifier for the injected String used as the discounts log tag.
 */
package com.jalveno.app.sdk.feature.discounts.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
