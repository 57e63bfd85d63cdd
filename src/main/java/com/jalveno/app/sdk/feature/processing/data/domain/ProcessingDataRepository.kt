/*
 * Data source the interactor calls; its methods may throw, and the interactor turns failures into
 * results.
 */
package com.jalveno.app.sdk.feature.processing.data.domain

import com.jalveno.app.sdk.api.processing.data.entity.Transaction

internal interface ProcessingDataRepository {

    suspend fun getTransaction(skipCache: Boolean): Transaction

    suspend fun hasStatusBeenChanged(): Boolean

    suspend fun refreshEstimates(): Transaction
}
