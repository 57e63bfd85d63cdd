/*
 * Implements ApplicantRepository by forwarding each call to the ApplicantRemote it is given. It
 * adds logic in only a few spots: mapping the step-settings reply to a domain object, choosing
 * which optional slots of the NFC submission to fill, and dropping the delete result. It keeps no
 * state besides that remote, so its calls carry no ordering requirement of their own.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.MRTDError
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycSubmitData
import com.ixrevan.sns.internal.features.data.model.common.remote.response.toPoaStepSettings
import java.io.File
import java.io.InputStream

internal class ApplicantRepositoryImpl(
    private val api: ApplicantRemote
) : ApplicantRepository {

    // The last argument is left unset for uploads from a file.
    override suspend fun uploadDocument(
        applicantId: String,
        country: String,
        file: File,
        fileName: String,
        side: IdentitySide?,
        headers: Map<String, String>,
        documentType: DocumentType,
    ) = api.uploadDocument(applicantId, country, file, fileName, side, headers, documentType, null)

    override suspend fun getAvailableLanguages() = api.getAvailableLanguages()

    /**
     * The network reply is converted with toPoaStepSettings, so callers get the mapped model, not
     * the raw response.
     */
    override suspend fun getPoaStepSettings(poaStepSettingId: String) =
        api.getPoaStepSettings(poaStepSettingId).toPoaStepSettings()

    override suspend fun skipEkyc(applicantId: String) = api.skipEkyc(applicantId)

    override suspend fun initESign(applicantId: String) = api.initESign(applicantId)

    override suspend fun getApplicant(applicantId: String) = api.getApplicant(applicantId)

    /**
     * Unlike the File overload, this passes no trailing argument, so the ApplicantRemote overload
     * taking an InputStream and seven parameters is used.
     */
    override suspend fun uploadDocument(
        applicantId: String,
        country: String,
        stream: InputStream,
        fileName: String,
        side: IdentitySide?,
        headers: Map<String, String>,
        documentType: DocumentType,
    ) = api.uploadDocument(applicantId, country, stream, fileName, side, headers, documentType)

    override suspend fun applyVideoIdent(applicantId: String) = api.applyVideoIdent(applicantId)

    /**
     * The block body makes this function return Unit, so whatever the remote returns is discarded.
     */
    override suspend fun deleteImage(applicantId: String, imageId: Int) {
        api.deleteImage(applicantId, imageId)
    }

    /**
     * The fields map and the unset list are passed through unchanged; this class does no encoding
     * of them.
     */
    override suspend fun updateApplicant(
        applicantId: String,
        fields: Map<String, String>,
        unsetFields: List<String>,
    ) = api.updateApplicant(applicantId, fields, unsetFields)

    override suspend fun submitFields(
        applicantId: String,
        idDocSetType: String,
        country: String,
        fields: List<String>,
        unsetFields: List<String>,
    ) = api.submitFields(applicantId, idDocSetType, country, fields, unsetFields)

    // The error is reported as a single-item list of its value.
    override suspend fun submitNfcResult(
        applicantId: String,
        idDocSetType: String,
        country: String,
        error: MRTDError,
    ) = api.submitNfcResult(applicantId, idDocSetType, country, null, null, null, listOf(error.value))

    /**
     * The remote's submitNfcResult takes four optional slots after country, in the order fields,
     * reason, comment, errors; this overload fills only fields.
     */
    override suspend fun submitNfcResult(
        applicantId: String,
        idDocSetType: String,
        country: String,
        fields: List<String>,
    ) = api.submitNfcResult(applicantId, idDocSetType, country, fields, null, null, null)

    /**
     * Fills only reason and comment, the middle two slots, and leaves fields and errors null.
     */
    override suspend fun submitNfcResult(
        applicantId: String,
        idDocSetType: String,
        country: String,
        reason: String,
        comment: String,
    ) = api.submitNfcResult(applicantId, idDocSetType, country, null, reason, comment, null)

    override suspend fun confirmVideoIdent(applicantId: String) = api.confirmVideoIdent(applicantId)

    /**
     * The bytes go to the remote as given; no Location serialization happens here.
     */
    override suspend fun setLocation(applicantId: String, data: ByteArray) = api.setLocation(applicantId, data)

    override suspend fun skipLocation() = api.skipLocation()

    override suspend fun submitEkyc(
        applicantId: String,
        idDocSetType: String,
        data: EkycSubmitData,
    ) = api.submitEkyc(applicantId, idDocSetType, data)

    override suspend fun confirmEkyc(
        applicantId: String,
        confirmationId: String,
        data: EkycConfirmData,
    ) = api.confirmEkyc(applicantId, confirmationId, data)
}
