/*
 * Marks the injected string that holds this feature's log tag.
 */
package com.jalveno.app.sdk.feature.getregion.di

import javax.inject.Qualifier

@Qualifier
@Retention(value = AnnotationRetention.RUNTIME)
annotation class LogTagName
