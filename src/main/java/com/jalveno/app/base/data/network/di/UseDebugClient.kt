package com.jalveno.app.base.data.network.di

import javax.inject.Qualifier

/**
 * Qualifier for the flag that selects the debug client factory
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class UseDebugClient
