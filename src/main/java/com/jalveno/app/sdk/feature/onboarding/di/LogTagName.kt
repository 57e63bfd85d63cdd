/*
 * Qualifier that marks the injected String used as the onboarding log tag.
 */
package com.jalveno.app.sdk.feature.onboarding.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LogTagName
