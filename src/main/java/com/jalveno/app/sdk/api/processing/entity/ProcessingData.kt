/*
 * Holds one Transaction as the processing feature's data.
 */
package com.jalveno.app.sdk.api.processing.entity

import com.jalveno.app.sdk.api.processing.data.entity.Transaction

data class ProcessingData(
    val transaction: Transaction,
)
