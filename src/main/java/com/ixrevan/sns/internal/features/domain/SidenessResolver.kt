package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.CaptureLogger
import com.ixrevan.sns.internal.features.presentation.preview.photo.SNSPreviewPhotoDocumentViewModel

internal class SidenessResolver(
    private val dynamicRepository: DynamicDataRepository,
    private val sidenessSource: DocumentSidenessSource,
) {

    /**
     * Resolves whether the document is single or double-sided.
     * The flags are taken from the dynamic config entry of [docSetDocType]:
     *  1. If [documentTypeName] is given, its "doubleSided" flag is used.
     *  2. Otherwise the "doubleSided" flags of all sideness keys of the document are used
     *     and only count when they all agree.
     *  3. If nothing can be resolved -> [SNSPreviewPhotoDocumentViewModel.DocumentSideness.UNKNOWN]
     */
    suspend fun resolveDocumentSideness(
        document: Document,
        docSetDocType: String?,
        documentTypeName: String? = null,
    ): SNSPreviewPhotoDocumentViewModel.DocumentSideness {
        CaptureLogger.log("DocCapture", "resolveDocumentSideness for $docSetDocType and $documentTypeName")

        val documentFlags = if (docSetDocType != null) {
            // Only the cached config is read; when nothing is cached the flags are null.
            dynamicRepository.getCachedDynamicConfig()?.getDocumentFlags()
                .navigate<Map<String, Any?>>(listOf(docSetDocType))
        } else {
            null
        }

        val isDoubleSided: Boolean? = when {
            // An explicit type name wins even when docSetDocType is null; the flags are then null,
            // so the result is UNKNOWN.
            documentTypeName != null -> {
                findDoubleSidedFlag(documentFlags, documentTypeName)
            }
            docSetDocType != null -> {
                resolveDoubleSidedFlags(document, docSetDocType, documentFlags)
            }
            else -> null
        }

        return when (isDoubleSided) {
            true -> SNSPreviewPhotoDocumentViewModel.DocumentSideness.DOUBLE
            false -> SNSPreviewPhotoDocumentViewModel.DocumentSideness.SINGLE
            else -> SNSPreviewPhotoDocumentViewModel.DocumentSideness.UNKNOWN
        }
    }

    private fun findDoubleSidedFlag(documentFlags: Map<String, Any?>?, docTypeName: String): Boolean? {
        val sidenessPath = buildDoubleSidedPath(docTypeName)
        return documentFlags.navigate<Boolean>(sidenessPath)
    }

    private suspend fun resolveDoubleSidedFlags(
        document: Document,
        docSetDocType: String,
        documentFlags: Map<String, Any?>?,
    ): Boolean? {
        val sidenessKeys = sidenessSource.getSidenessKeys(document, docSetDocType)

        // Each key adds one flag, null when it is missing. One distinct value means all keys
        // agree; no keys, mixed true/false, or a flag mixed with a missing one give null.
        return sidenessKeys
            .map { findDoubleSidedFlag(documentFlags, it) }
            .toSet()
            .let { if (it.size == 1) it.first() else null }
    }

    private fun buildDoubleSidedPath(docType: String): List<String> {
        // For "X" the path is ["X", "doubleSided"], read inside the docSetDocType entry.
        return listOf(docType, "doubleSided")
    }

    // Walks nested maps along [path]; intermediate maps keep only string keys with non-null values.
    private inline fun <reified T> Map<String, Any?>?.navigate(path: List<String>): T? {
        if (this == null) return null
        var current: Map<String, Any?> = this
        for (index in 0 until path.size - 1) {
            // A missing key or a non-map value ends the walk with null.
            val next = current[path[index]] as? Map<*, *> ?: return null
            current = next.entries.mapNotNull { (key, value) ->
                val stringKey = key as? String ?: return@mapNotNull null
                value?.let { stringKey to it }
            }.toMap()
        }
        // The reified cast gives null for a value of another type, so a non-Boolean "doubleSided"
        // stays unresolved.
        return current[path.last()] as? T
    }
}
