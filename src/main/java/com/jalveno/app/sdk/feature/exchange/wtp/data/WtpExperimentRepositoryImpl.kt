/*
 * Persists the WTP experiment number in the wtp_prefs shared preferences, with -1 meaning no
 * number. Reads turn -1 into null, and writes turn null into -1.
 */
package com.jalveno.app.sdk.feature.exchange.wtp.data

import android.content.Context

import com.jalveno.app.sdk.feature.exchange.wtp.domain.WtpExperimentRepository
import com.valsarex.system.sharedprefs.PrefDelegate

import javax.inject.Inject

class WtpExperimentRepositoryImpl @Inject constructor(
    context: Context,
) : WtpExperimentRepository {
    private val prefDelegate = PrefDelegate(context, DEFAULT_WTP_EXPERIMENT_NUMBER, SHARED_PREFS_NAME, WTP_EXPERIMENT_NUMBER_KEY)
    private var _wtpExperimentNumber by prefDelegate

    /**
     * A fresh install reads the default -1 and returns null, while a stored 13 returns 13. A value
     * of -1 that was written on purpose cannot be told apart from nothing stored.
     */
    override fun getExperimentNumber(): Int? {
        return getWtpExperimentNumber().takeIf { it != DEFAULT_WTP_EXPERIMENT_NUMBER }
    }

    override fun setExperimentNumber(value: Int?) {
        setWtpExperimentNumber(value ?: DEFAULT_WTP_EXPERIMENT_NUMBER)
    }

    private fun getWtpExperimentNumber(): Int {
        return _wtpExperimentNumber
    }

    private fun setWtpExperimentNumber(experimentNumber: Int) {
        _wtpExperimentNumber = experimentNumber
    }

    companion object {
        private const val DEFAULT_WTP_EXPERIMENT_NUMBER = -1
        private const val SHARED_PREFS_NAME = "wtp_prefs"
        private const val WTP_EXPERIMENT_NUMBER_KEY = "wtpExperimentNumber"
    }
}
