/*
 * Declares Retrofit calls for applicant and action images: multipart uploads, a download and
 * deletions. The uploads and the download return Retrofit's Response wrapper, so a non-2xx reply
 * comes back as a value that the caller must check with isSuccessful instead of as a thrown
 * exception. The deletes return nothing, so they throw on failure.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.remote.ActionImageUpload
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantImageUpload
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ApplicantResourceApi {

    /**
     * The image part carries its own name from MultipartBody.Part, and metadata is sent as a
     * second part named metadata. A null idDocSetType omits the query parameter.
     */
    @Multipart
    @POST("/resources/applicants/{applicantId}/info/idDoc")
    suspend fun uploadIdDocImage(
        @Path("applicantId") applicantId: String,
        @Part image: MultipartBody.Part,
        @Part("metadata") meta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String?
    ): Response<ApplicantImageUpload>

    /**
     * The ResponseBody streams the image, and the caller must close it to release the connection.
     */
    @GET("/resources/applicants/{applicantId}/resources/{imageId}")
    suspend fun getApplicantImage(
        @Path("applicantId") applicantId: String,
        @Path("imageId") imageId: Int
    ): Response<ResponseBody>

    @DELETE("/resources/applicants/{applicantId}/resources/{imageId}")
    suspend fun deleteApplicantImage(
        @Path("applicantId") applicantId: String,
        @Path("imageId") imageId: Int
    )

    @Multipart
    @POST("/resources/applicantActions/{actionId}/images")
    suspend fun uploadActionImage(
        @Path("actionId") actionId: String,
        @Part image: MultipartBody.Part,
        @Part("metadata") meta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String?
    ): Response<ActionImageUpload>

    @DELETE("/resources/applicantActions/{actionId}/images/{imageId}")
    suspend fun deleteActionImage(
        @Path("actionId") actionId: String,
        @Path("imageId") imageId: Int
    )

}
