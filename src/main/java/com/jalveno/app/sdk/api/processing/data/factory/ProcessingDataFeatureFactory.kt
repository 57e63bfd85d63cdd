package com.jalveno.app.sdk.api.processing.data.factory

import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature

/**
 * Фабрика для поиска фич данных обработки.
 * 
 * @see ProcessingDataFeature Базовая фича данных
 */
internal interface ProcessingDataFeatureFactory {
    /**
     * Находит фичу данных для заданного идентификатора.
     * 
     * @param id Идентификатор типа данных для поиска
     * @return Подходящая фича данных
     */
    fun findDataFeature(id: String): ProcessingDataFeature
}
