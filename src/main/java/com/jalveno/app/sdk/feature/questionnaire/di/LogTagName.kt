/*
 * Qualifier that separates the injected log tag from other String bindings.
 */
package com.jalveno.app.sdk.feature.questionnaire.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LogTagName
