/*
 * Qualifier for the captcha log-tag String; runtime retention keeps it visible while the app runs.
 */
package com.jalveno.app.sdk.feature.captcha.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LogTagName
