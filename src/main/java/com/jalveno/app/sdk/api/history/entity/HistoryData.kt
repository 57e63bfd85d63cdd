/*
 * Pairs a list of transactions with a flag saying whether more exist.
 */
package com.jalveno.app.sdk.api.history.entity

data class HistoryData(
    val list: List<Transaction>,
    val hasMore: Boolean,
)
