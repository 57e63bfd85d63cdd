/*
 * Qualifier marking the injected String that holds the chart's ticker.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.di

import javax.inject.Qualifier

@Qualifier
annotation class CoinTickerName
