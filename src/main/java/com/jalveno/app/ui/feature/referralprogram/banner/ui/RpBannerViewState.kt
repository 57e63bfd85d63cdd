/*
 * Describes what the banner shows. None hides it. Data carries the banner type, the transaction
 * and invite progress pairs, and the campaign end in epoch seconds. The companion create function
 * builds a Data with sample defaults.
 */
package com.jalveno.app.ui.feature.referralprogram.banner.ui

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

sealed interface RpBannerViewState {

    companion object {
        /**
         * The default deadline is recomputed on each call as now plus 36949 seconds (36000 + 900 +
         * 49). The other defaults are 0 of 3 transactions and 1 of 3 invites.
         */
        fun create(
            type: Data.RpBannerType = Data.RpBannerType.TRANSACTIONS_IN_PROGRESS,
            transactionsCount: Int = 0,
            transactionsTotal: Int = 3,
            invitesCount: Int = 1,
            invitesTotal: Int = 3,
            deadlineInSec: Long = currentTimeInSec() + timeLeftInSec(),
        ): Data = Data(
            type = type,
            transactionsCount = transactionsCount,
            transactionsTotal = transactionsTotal,
            invitesCount = invitesCount,
            invitesTotal = invitesTotal,
            endTimeInSec = deadlineInSec,
        )

        /** Запас времени до дедлайна по умолчанию: 10 ч 15 мин 49 с. */
        private fun timeLeftInSec(): Long =
            10.hours.inWholeSeconds + 15.minutes.inWholeSeconds + 49.seconds.inWholeSeconds

        /**
         * inWholeSeconds truncates, so 1500 ms gives 1 s.
         */
        private fun currentTimeInSec(): Long = System.currentTimeMillis().milliseconds.inWholeSeconds
    }

    /**
     * The view model returns this when there is no promo data or the campaign end has passed.
     */
    data object None : RpBannerViewState

    /** Показывать баннер. */
    data class Data(
        val type: RpBannerType,
        val transactionsCount: Int,
        val transactionsTotal: Int,
        val invitesCount: Int,
        val invitesTotal: Int,
        val endTimeInSec: Long,
    ) : RpBannerViewState {

        /** Типы баннера. */
        enum class RpBannerType {
            /** Новый пользователь (unknown) или sender без приглашённых. */
            JOIN_NOW,

            /** Прогресс транзакций (`finishedTransactionCount/requiredTransactionCount`). */
            TRANSACTIONS_IN_PROGRESS,

            /** Reward underway. */
            REWARD_UNDERWAY,

            /** Sender, есть приглашённые. */
            REWARD_UNDERWAY_WITH_INVITES,

            /** Sender и recipient одновременно. */
            MONEY_ON_THE_WAY,
        }
    }
}
