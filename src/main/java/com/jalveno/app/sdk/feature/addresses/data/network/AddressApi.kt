/*
 * Declares the favorite-address endpoints that Retrofit turns into HTTP calls: list, create,
 * update, delete and validate. Each method is a suspend POST whose request DTO is serialized as
 * the JSON body, so callers must run it from a coroutine. Results come back wrapped either in
 * BaseResponse of a plain type or in ApiResponse. ApiResponse pairs the wire DTO with a second
 * type, such as Address for creation.
 */
package com.jalveno.app.sdk.feature.addresses.data.network

import com.jalveno.app.base.data.network.response.ApiResponse
import com.jalveno.app.base.data.network.response.BaseResponse
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import com.jalveno.app.sdk.feature.addresses.data.entity.ValidateAddressResult
import com.jalveno.app.sdk.feature.addresses.data.network.entity.AddressResultDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.CreateAddressRequestDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.CreateAddressResultDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.DeleteAddressRequestDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.GetAddressesRequestDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.UpdateAddressRequestDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.UpdateAddressResultDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.ValidateAddressRequestDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.ValidateAddressResultDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation of this interface, and all five methods share the same
 * POST-with-body shape.
 */
interface AddressApi {

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path the base URL carries. The list arrives as raw AddressResultDto items.
     */
    @POST("/api/getFavoriteAddresses")
    suspend fun getAddresses(@Body favoriteAddressesRequest: GetAddressesRequestDto): BaseResponse<List<AddressResultDto>>

    @POST("/api/createFavoriteAddress")
    suspend fun createAddress(@Body createFavoriteAddressRequest: CreateAddressRequestDto): ApiResponse<CreateAddressResultDto, Address>

    /**
     * Unlike create, the second type argument here is a function from AddressUpdate to Address
     * rather than a finished Address.
     */
    @POST("/api/updateFavoriteAddress")
    suspend fun updateAddress(@Body updateFavoriteAddressRequest: UpdateAddressRequestDto): ApiResponse<UpdateAddressResultDto, (AddressUpdate) -> Address>

    /**
     * The response carries only a Boolean, with no address data.
     */
    @POST("/api/deleteFavoriteAddress")
    suspend fun deleteAddress(@Body deleteFavoriteAddressRequest: DeleteAddressRequestDto): BaseResponse<Boolean>

    /**
     * The second type argument is ValidateAddressResult, which has the isValid flag and an
     * optional message.
     */
    @POST("/api/validateAddress")
    suspend fun validateAddress(@Body validateAddressRequest: ValidateAddressRequestDto): ApiResponse<ValidateAddressResultDto, ValidateAddressResult>
}
