/*
 * Holds the create-transaction reply, in which url and faTransactionId may both be absent, and
 * maps it to ProviderRedirectInfo through payload.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.jalveno.app.base.data.network.response.convert.checkNotNull
import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.ProviderRedirectInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyOperationResponse(
    @Json(name = "url") val url: String?,
    @Json(name = "faTransactionId") val faTransactionId: String?
) : Dto<ProviderRedirectInfo> {

    /**
     * Recomputed on each read: url goes through checkNotNull tagged "url", while a missing
     * faTransactionId becomes an empty string.
     */
    override val payload: ProviderRedirectInfo
        get() = ProviderRedirectInfo(
            checkNotNull(url, "url"),
            faTransactionId ?: ""
        )
}
