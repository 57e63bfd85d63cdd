/*
 * Runtime qualifier that picks out the coin ticker String bound in the alerts module.
 */
package com.jalveno.app.sdk.feature.alerts.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoinTickerName
