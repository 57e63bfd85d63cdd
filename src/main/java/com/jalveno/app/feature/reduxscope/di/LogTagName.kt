/*
 * Qualifier that marks the injected String as the log tag.
 */
package com.jalveno.app.feature.reduxscope.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class LogTagName
