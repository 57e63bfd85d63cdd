package com.jalveno.app.base.data.network.response.convert

import com.jalveno.app.base.data.network.response.ApiResponse
import com.jalveno.app.base.data.network.response.ApiResponseList
import com.jalveno.app.base.data.network.response.dto.Dto

/**
 * Throws ConvertException when data is null, but a null payload is returned as is.
 */
internal fun ApiResponse.unwrapData(): Any? = checkNotNull(this.data, "data").payload

/**
 * Never actually returns null, because a null list throws. Elements whose payload is null stay in
 * the list as null.
 */
internal fun ApiResponseList.unwrapDataList(): List<Any?>? = mapListChecked(this.data,
    Dto::payload, "data")
