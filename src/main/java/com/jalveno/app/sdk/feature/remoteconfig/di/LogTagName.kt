/*
 * Qualifier that marks the injected String holding the remote config log tag.
 */
package com.jalveno.app.sdk.feature.remoteconfig.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
