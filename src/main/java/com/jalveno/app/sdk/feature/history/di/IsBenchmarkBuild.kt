/*
 * Qualifier marking the wrapped flag that selects the benchmark repository.
 */
package com.jalveno.app.sdk.feature.history.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class IsBenchmarkBuild
