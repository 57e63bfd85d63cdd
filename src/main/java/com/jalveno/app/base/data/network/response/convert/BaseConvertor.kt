package com.jalveno.app.base.data.network.response.convert

import com.jalveno.app.base.data.network.response.ApiResponse
import com.jalveno.app.base.data.network.response.ApiResponseList
import com.jalveno.app.base.data.network.response.dto.Dto

/**
 * Throws ConvertException when data is null, but a null payload is returned as is.
 */
internal fun <AppT> ApiResponse<out Dto<out AppT>, AppT>.unwrapData(): AppT? = checkNotNull(this.data, "data").payload

/**
 * A null list throws. Elements whose payload is null stay in the list as null.
 */
internal fun <AppT> ApiResponseList<out Dto<out AppT>, AppT>.unwrapDataList(): List<AppT?> = mapListChecked(this.data,
    Dto<out AppT>::payload, "data")
