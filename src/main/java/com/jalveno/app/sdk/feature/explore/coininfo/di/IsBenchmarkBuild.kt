/*
 * Qualifier naming the injected boolean wrapper that selects the benchmark repository.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class IsBenchmarkBuild
