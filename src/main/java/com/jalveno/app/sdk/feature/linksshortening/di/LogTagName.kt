/*
 * Qualifier that marks the injected String used as the link-shortening log tag.
 */
package com.jalveno.app.sdk.feature.linksshortening.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
