/*
 * Adapts the shared photo-preview document view model for proof of address. Before the base
 * processing runs, processDocument asks the sideness repository whether submission is required and
 * keeps the answer in shouldSubmit. onStart later reads that flag to choose between refreshing the
 * document and submitting it. onPrepare adds a prepareDocument call after the base preparation.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.common.DispatcherProvider
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentTypeRegistry
import com.ixrevan.sns.internal.features.data.model.common.DynamicConfig
import com.ixrevan.sns.internal.features.data.repository.common.SnsSessionRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.extensions.DocumentExtensionsRepository
import com.ixrevan.sns.internal.features.domain.CaptureUseCase
import com.ixrevan.sns.internal.features.domain.DocumentValidator
import com.ixrevan.sns.internal.features.domain.ImageRotationApplier
import com.ixrevan.sns.internal.features.domain.PhotoPreviewRepository
import com.ixrevan.sns.internal.features.domain.SidenessRepository
import com.ixrevan.sns.internal.features.domain.SidenessResolver
import com.ixrevan.sns.internal.features.domain.preview.PreviewUseCase
import com.ixrevan.sns.internal.features.presentation.preview.photo.SNSPreviewPhotoDocumentViewModel
import com.ixrevan.sns.internal.log.SnsLogger

internal class ProofOfAddressViewModel(
    document: Document,
    savedStateHandle: SavedStateHandle,
    previewRepository: PhotoPreviewRepository,
    sessionRepository: SnsSessionRepository,
    dynamicDataRepository: DynamicDataRepository,
    documentExtensionsRepository: DocumentExtensionsRepository,
    dispatcherProvider: DispatcherProvider,
    documentValidator: DocumentValidator,
    sidenessResolver: SidenessResolver,
    captureUseCase: CaptureUseCase,
    previewUseCase: PreviewUseCase,
    private val repository: SidenessRepository,
    imageRotationApplier: ImageRotationApplier
) : SNSPreviewPhotoDocumentViewModel(
    document,
    savedStateHandle,
    sessionRepository,
    dynamicDataRepository,
    documentExtensionsRepository,
    previewRepository,
    dispatcherProvider,
    documentValidator,
    sidenessResolver,
    imageRotationApplier,
    captureUseCase,
    previewUseCase
) {

    init {
        SnsLogger.i("SNSProofOfAddress", "Proof of Address document is created")
    }

    /**
     * Starts as true, only processDocument overwrites it and onStart reads it, so a fetched value
     * applies only if processDocument has run before onStart.
     */
    private var shouldSubmit = true

    /**
     * A failed Result (getOrNull gives null) or a null submitRequired leaves shouldSubmit
     * unchanged. For example, submitRequired = false sets it to false, and onStart will then
     * submit instead of refreshing. The flag is updated before the base processing is delegated
     * to.
     */
    override suspend fun processDocument(documentType: DocumentTypeRegistry, dynamicConfig: DynamicConfig?) {
        (repository.fetchSidenessInfo().getOrNull())?.let {
            it.submitRequired?.let { submitRequired -> shouldSubmit = submitRequired }
        }

        super.processDocument(documentType, dynamicConfig)
    }

    override suspend fun onPrepare() {
        super.onPrepare()

        // Runs only after the base onPrepare has returned.
        prepareDocument()
    }

    override suspend fun onStart() {
        // With the default true, or submitRequired = true, the document is refreshed; only an
        // explicit false from the repository leads to submitDocument.
        if (shouldSubmit) {
            super.refreshDocument()
        } else {
            submitDocument()
        }
    }

    /**
     * Evaluated on every read, using the same expression as the fragment's idDocSetType.
     */
    override val documentType: String?
        get() = document.type.b()

}
