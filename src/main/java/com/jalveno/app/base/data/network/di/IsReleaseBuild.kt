package com.jalveno.app.base.data.network.di

import javax.inject.Qualifier

/**
 * Qualifier for the release build flag
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class IsReleaseBuild
