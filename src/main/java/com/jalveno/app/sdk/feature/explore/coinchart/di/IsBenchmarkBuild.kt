/*
 * Qualifier marking the injected flag that selects the benchmark repository.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.di

import javax.inject.Qualifier

@Qualifier
annotation class IsBenchmarkBuild
