/*
 * Describes what the expired screen renders: either Data, holding preformatted amounts, text and
 * date resources and optional network colors, or NotSupported when the transaction is not an
 * expired one.
 */
package com.jalveno.app.features.processing.ui.expired

import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource

sealed class ExpiredViewState {
    data class Data(
        val id: String,
        val typeTextResource: TextResource,
        val amountFromString: String,
        val amountToString: String,
        val networkFrom: String?,
        val primaryColorNetworkFrom: String? = null,
        val secondaryColorNetworkFrom: String? = null,
        val networkTo: String?,
        val primaryColorNetworkTo: String? = null,
        val secondaryColorNetworkTo: String? = null,
        val creationTimeString: DateResource,
        val infoTextResource: TextResource,
    ) : ExpiredViewState()

    object NotSupported : ExpiredViewState()
}
