package com.jalveno.app.ui.feature.explore.coininfo.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Параметры для экрана информации о монете
 *
 * @property ticker Тикер монеты для отображения информации
 */
@Parcelize
data class CoinInfoScreenParams(
    val ticker: String,
) : Parcelable
