/*
 * Result of a buy: a URL plus the transaction identifier.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain.entity

data class ProviderRedirectInfo(val url: String, val faTransactionId: String)
