/*
 * Qualifier that marks the String bound as the feature's log tag.
 */
package com.jalveno.app.sdk.feature.explore.main.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class LogTagName
