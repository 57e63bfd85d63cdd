/*
 * Qualifier that marks which injected String is the promocodes log tag.
 */
package com.jalveno.app.sdk.feature.promocodes.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LogTagName
