/*
 * Outcome of fetching a Transaction: the Transaction on success, or a ProcessingError.
 */
package com.jalveno.app.sdk.api.processing.data.entity

sealed interface GetTransactionResult {
    data class Success(val data: Transaction) : GetTransactionResult
    data class Error(val error: ProcessingError) : GetTransactionResult
}
