/*
 * Qualifier annotation, kept at runtime, that separates injected values of one type.
 */
package com.jalveno.app.ui.api.buy.base.entity

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BuyCalcIdName
