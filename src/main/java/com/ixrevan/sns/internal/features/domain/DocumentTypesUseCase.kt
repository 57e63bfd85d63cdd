/*
 * Turns the dynamic config and the document type registry, both loaded from the repository, into
 * the list of documents offered for one country and one requested document type. The country code
 * is kept only when it is a key in the reference-data "countries" map. Its entry in the document
 * flags supplies the candidate ids, which are kept only if the registry lists them for the
 * document type.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.core.domain.base.BaseUseCase
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.DocumentTypeItem
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository

internal class DocumentTypesUseCase(
    private val dynamicRepository: DynamicDataRepository
) : BaseUseCase() {

    constructor(container: DependencyContainer) : this(
        dynamicRepository = container.dynamicDataRepository,
    )

    suspend fun loadAvailableDocuments(
        params: Params
    ): Result {
        // Load dynamic config
        val dynamicConfig = dynamicRepository.loadDynamicConfig()
        // May be null, and then the result has no documents.
        val originalDocument = dynamicConfig.getDocumentFlags()
        // The country code only counts when it is one of the configured countries
        val currentCountryKey = params.countryCode?.takeIf { countryCode ->
            val availableCountries = (dynamicConfig.getReferenceData()?.get("countries") as? Map<*, *>)
                ?.filter { it.key is String && it.value is String }
                ?.takeIf { it.isNotEmpty() }
                ?.mapNotNull { (key, value) ->
                    val countryKey = key as? String ?: return@mapNotNull null
                    (value as? String)?.let { countryKey to it }
                }
                ?.toMap()
            // Entries whose key or value is not a String are dropped first, so a code mapped to a
            // non-string value is rejected, and an empty or missing map rejects every code.
            availableCountries?.containsKey(countryCode) == true
        }
        // Extract available document types based on the requested document type
        val registry = dynamicRepository.loadDocumentTypeRegistry()
        // With a null document type this set is empty, so no documents come back even for a valid
        // country.
        val availableDocTypes = params.documentType?.let { type ->
            registry.getItemsFor(DocumentType(type))
        }?.map { it.getId() }?.toSet().orEmpty()
        // Take the documents listed in the flags of the current country
        // that are also available for the document type
        val availableDocuments = (originalDocument?.get(currentCountryKey) as? Map<*, *>)
            ?.keys
            ?.filterIsInstance<String>()
            ?.filter { it in availableDocTypes }
            ?.map { DocumentTypeItem.from(it) }
            .orEmpty()

        // For example, flags {"DE": {"PASSPORT": …, "ID_CARD": …}}, a valid "DE" and registry ids
        // {PASSPORT} give documents [PASSPORT].
        return Result(
            currentCountryKey = currentCountryKey,
            documents = availableDocuments,
        )
    }

    data class Result(
        val currentCountryKey: String?,
        val documents: List<DocumentTypeItem>
    )

    class Params(
        val countryCode: String?,
        val documentType: String?
    )
}
