/*
 * Storage for the WTP experiment number; the interactor treats a null read as nothing stored and
 * generates a number.
 */
package com.jalveno.app.sdk.feature.exchange.wtp.domain

interface WtpExperimentRepository {
    fun getExperimentNumber(): Int?
    fun setExperimentNumber(value: Int?)
}
