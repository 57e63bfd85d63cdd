/*
 * Qualifier for the wrapped Boolean that marks a benchmark build.
 */
package com.jalveno.app.features.exchange.di

import javax.inject.Qualifier

@Qualifier
annotation class IsBenchmarkBuild()
