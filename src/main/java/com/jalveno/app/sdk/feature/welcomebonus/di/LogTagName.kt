/*
 * Qualifier that separates the injected log-tag String from other String bindings.
 */
package com.jalveno.app.sdk.feature.welcomebonus.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LogTagName
