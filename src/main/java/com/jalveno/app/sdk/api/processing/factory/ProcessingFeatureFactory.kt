package com.jalveno.app.sdk.api.processing.factory

import com.jalveno.app.sdk.api.processing.ProcessingFeature

/**
 * Фабрика фич процессинга.
 * 
 * Предоставляет интерфейс для поиска фичи обработки транзакций по идентификатору.
 */
internal interface ProcessingFeatureFactory {
    /**
     * Возвращает список всех доступных фич процессинга.
     */
    fun getAll(): List<ProcessingFeature>

    /**
     * Находит фичу процессинга для заданного идентификатора.
     * 
     * @param id Идентификатор процессора
     * @return Найденная фича процессинга
     */
    fun findFeature(id: String): ProcessingFeature
}
