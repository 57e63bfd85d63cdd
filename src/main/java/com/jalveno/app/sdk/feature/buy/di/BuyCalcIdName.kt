/*
 * Qualifier that keeps apart the calculator id string bound in each calculator scope.
 */
package com.jalveno.app.sdk.feature.buy.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class BuyCalcIdName
