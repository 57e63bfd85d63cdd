/*
 * Declares the Retrofit calls for an applicant's data and verification steps: profile and
 * fixed-info updates, questionnaires, agreements, NFC, Ekyc, video ident, location, identifier
 * codes and ESign, with parallel variants keyed by applicant id or by action id. Each call is a
 * suspend function returning the decoded body directly, so a non-2xx reply surfaces as an
 * HttpException rather than a value. Paths with a leading slash resolve from the host root; those
 * without resolve under the base URL's path, and the two coincide only when that base URL has no
 * path.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.ActionData
import com.ixrevan.sns.internal.features.data.model.common.QuestionnairesRequest
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementData
import com.ixrevan.sns.internal.features.data.model.common.remote.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantRequest
import com.ixrevan.sns.internal.features.data.model.common.remote.AvailableLanguages
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycSubmitData
import com.ixrevan.sns.internal.features.data.model.common.remote.IdentifierRequest
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcData
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.PoaStepSettingsResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.SkipResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.SubmitResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.VideoIdentApplyResponse
import com.ixrevan.sns.internal.features.data.model.esign.ESignConfirmRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignProvideDataRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ApplicantApi {

    @PATCH("/resources/applicants")
    suspend fun updateApplicant(
        @Body data: ApplicantRequest,
        @Query("unsetFields") unsetFields: String?
    ): ApplicantResponse

    @POST("/resources/sdk/applicant/questionnaires")
    suspend fun submitQuestionnaires(
        @Body data: QuestionnairesRequest
    ): SubmitResponse

    @PATCH("/resources/applicantActions")
    suspend fun submitActionData(
        @Body data: ActionData
    ): SubmitResponse

    @POST("/resources/sdk/applicant/nfc")
    suspend fun submitNfcData(
        @Body data: NfcData
    ): ApiResponse

    /**
     * The id is URL-encoded into the path segment; ApplicantRepositoryImpl converts the reply to a
     * domain model.
     */
    @GET("/resources/sdk/poaStepSettings/{poaStepSettingId}")
    suspend fun getPoaStepSettings(@Path("poaStepSettingId") poaStepSettingId: String): PoaStepSettingsResponse

    @POST("/resources/videoIdent/applicant/{applicantId}/apply")
    suspend fun applyVideoIdent(@Path("applicantId") applicantId: String): VideoIdentApplyResponse

    @POST("/resources/videoIdent/applicant/{applicantId}/confirm")
    suspend fun confirmVideoIdent(@Path("applicantId") applicantId: String): ApiResponse

    @POST("resources/applicants/{applicantId}/agreement")
    suspend fun submitAgreement(
        @Path("applicantId") applicantId: String,
        @Body agreement: AgreementData
    ): ApplicantResponse

    /**
     * Takes the same body as submitAgreement but targets an applicant action, and still decodes
     * the reply as ApplicantResponse.
     */
    @POST("resources/applicantActions/{actionId}/agreement")
    suspend fun submitActionAgreement(
        @Path("actionId") actionId: String,
        @Body agreement: AgreementData
    ): ApplicantResponse

    /**
     * idDocSetType is non-null here, so this query parameter is always sent.
     */
    @POST("resources/applicants/{applicantId}/ekyc/submit")
    suspend fun submitEkyc(
        @Path("applicantId") applicantId: String,
        @Query("idDocSetType") idDocSetType: String,
        @Body data: EkycSubmitData
    ): EkycResponse

    /**
     * Shares EkycResponse with submitEkyc, so one decoder handles both the submit and the confirm
     * replies.
     */
    @POST("resources/applicants/{applicantId}/ekyc/confirm/{confirmationId}")
    suspend fun confirmEkyc(
        @Path("applicantId") applicantId: String,
        @Path("confirmationId") confirmationId: String,
        @Body data: EkycConfirmData
    ): EkycResponse

    @POST("resources/applicants/{applicantId}/ekyc/skip")
    suspend fun skipEkyc(
        @Path("applicantId") applicantId: String
    ): SkipResponse

    /**
     * The body is sent as given, with no converter applied, and the reply is left as an untyped
     * map rather than a model.
     */
    @POST("/resources/applicants/{applicantId}/info/location")
    suspend fun setLocation(
        @Path("applicantId") applicantId: String,
        @Body data: RequestBody
    ): Map<String, Any>

    @POST("/resources/applicants/info/location/skip")
    suspend fun skipLocation(): ApiResponse

    /**
     * The Any result means the converter decodes the reply without a target type; a null
     * unsetFields omits the query parameter.
     */
    @PATCH("/resources/sdk/applicant/fixedInfo")
    suspend fun updateFixedInfo(
        @Body data: RequestBody,
        @Query("unsetFields") unsetFields: String?,
    ): Any

    /**
     * Issues a PATCH to the applicants route, as updateApplicant does, but with a raw body and an
     * untyped reply.
     */
    @PATCH("resources/applicants")
    suspend fun createApplicant(
        @Body applicantAndLanguage: RequestBody
    ): Any

    @GET("resources/videoIdent/-/availableLanguages")
    suspend fun getAvailableLanguages(): AvailableLanguages

    @GET("resources/applicants/{applicantId}/one")
    suspend fun getApplicant(@Path("applicantId") applicantId: String): ApplicantResponse

    /**
     * The id is substituted after the literal prefix inside a single path segment; Retrofit
     * percent-encodes it, so reserved characters such as ';' or '/' in the id are escaped.
     */
    @GET("/resources/questionnaires/-;id={questionnaireId}/one")
    suspend fun getQuestionnaire(@Path("questionnaireId") questionnaireId: String): SubmitResponse

    @POST("/resources/applicants/{applicantId}/status/pending")
    suspend fun setPendingStatus(@Path("applicantId") applicantId: String): ApiResponse

    /**
     * Action counterpart of setPendingStatus, but it decodes the reply as ApplicantResponse rather
     * than ApiResponse.
     */
    @POST("/resources/applicantActions/{actionId}/review/status/pending")
    suspend fun setActionReviewPending(@Path("actionId") actionId: String): ApplicantResponse

    @POST("resources/applicants/{applicantId}/identifierConfirmation/-/request")
    suspend fun requestIdentifierCode(
        @Path("applicantId") applicantId: String,
        @Body data: IdentifierRequest
    ): IdentifierResponse

    /**
     * The first argument fills the {actionId} placeholder whatever its Kotlin name; the code
     * travels as a query parameter, not in a body.
     */
    @POST("resources/applicantActions/{actionId}/identifierConfirmation/{verificationId}/verify")
    suspend fun verifyActionIdentifier(
        @Path("actionId") applicantId: String,
        @Path("verificationId") verificationId: String,
        @Query("code") code: String
    ): IdentifierResponse

    @POST("resources/applicants/{applicantId}/identifierConfirmation/{verificationId}/verify")
    suspend fun verifyIdentifier(
        @Path("applicantId") applicantId: String,
        @Path("verificationId") verificationId: String,
        @Query("code") code: String
    ): IdentifierResponse

    /**
     * Action-scoped twin of requestIdentifierCode, sending the same IdentifierRequest body.
     */
    @POST("resources/applicantActions/{actionId}/identifierConfirmation/-/request")
    suspend fun requestActionIdentifierCode(
        @Path("actionId") actionId: String,
        @Body requestCode: IdentifierRequest
    ): IdentifierResponse

    /**
     * initESign sends no body; the three calls after it each post a typed request for the same
     * applicant, and all four decode ESignSubmissionResponse.
     */
    @POST("/resources/applicants/{applicantId}/esign/init")
    suspend fun initESign(@Path("applicantId") applicantId: String): ESignSubmissionResponse

    @POST("/resources/applicants/{applicantId}/esign/request")
    suspend fun requestESign(@Path("applicantId") applicantId: String, @Body request: ESignRequest): ESignSubmissionResponse

    @POST("/resources/applicants/{applicantId}/esign/confirm")
    suspend fun confirmESign(@Path("applicantId") applicantId: String, @Body request: ESignConfirmRequest): ESignSubmissionResponse

    @POST("/resources/applicants/{applicantId}/esign/provideData")
    suspend fun provideESignData(@Path("applicantId") applicantId: String, @Body request: ESignProvideDataRequest): ESignSubmissionResponse
}
