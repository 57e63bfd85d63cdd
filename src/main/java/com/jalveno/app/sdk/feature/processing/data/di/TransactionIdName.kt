/*
 * Qualifier marking the String binding that holds the transaction id.
 */
package com.jalveno.app.sdk.feature.processing.data.di

import javax.inject.Qualifier

@Qualifier
annotation class TransactionIdName
