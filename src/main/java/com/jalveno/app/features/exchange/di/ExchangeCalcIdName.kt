/*
 * Qualifier for the String binding that carries an exchange calculator's id.
 */
package com.jalveno.app.features.exchange.di

import javax.inject.Qualifier

@Qualifier
annotation class ExchangeCalcIdName()
