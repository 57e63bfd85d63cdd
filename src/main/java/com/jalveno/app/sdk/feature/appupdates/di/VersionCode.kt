/*
 * Qualifier that marks the injected VersionCodeData describing the running build's version.
 */
package com.jalveno.app.sdk.feature.appupdates.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class VersionCode
