package com.jalveno.app.ui.feature.notificationcenter.ui

import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isEnabled
import com.jalveno.app.ui.feature.notificationcenter.R
import com.jalveno.app.ui.feature.notificationcenter.ui.compose.NotificationChannelState
import com.jalveno.app.ui.feature.notificationcenter.ui.compose.SolvableWarningState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The when has no else branch, so adding a CryptoAlerts entry will not compile until it is given
 * an ErrorTag here.
 */
internal fun toErrorTag(channel: NotificationChannel.CryptoAlerts): ErrorTag = when(channel) {
    NotificationChannel.CryptoAlerts.TargetPrice -> ErrorTag.TargetPriceToggle
    NotificationChannel.CryptoAlerts.PriceMovement -> ErrorTag.MovementAlertsToggle
}

internal fun AlertSettingsLoadableState.cryptoAlertChannels(
    isLoggedIn: Boolean,
    currentViewState: NotificationCenterViewState?
): ImmutableList<NotificationChannelState> {
    // A logged-out user gets no crypto alert toggles at all, not disabled ones.
    if (!isLoggedIn) {
        return persistentListOf()
    }
    val error = this is AlertSettingsLoadableState.Error
    // A failed load shows no spinner on either toggle; both are marked with isError instead.
    val (targetPriceProgress, movementProgress) = if (error) {
        false to false
    } else when(this) {
        is AlertSettingsLoadableState.Data -> {
            val notificationState = this.settings
            val targetPriceProgress = notificationState.targetPriceAlertsState is NotificationSettingLoadableState.Loading
            val movementProgress = notificationState.movementPriceAlertsState is NotificationSettingLoadableState.Loading
            targetPriceProgress to movementProgress
        }
        is AlertSettingsLoadableState.Error -> false to false
        // Nothing requested yet counts as loading, so both toggles show progress.
        AlertSettingsLoadableState.None -> true to true
    }
    // While a setting is not loaded, the value currently shown on screen is kept
    val targetPriceAlerts = (this as? AlertSettingsLoadableState.Data)?.settings?.targetPriceAlertsState
        ?.let { it as? NotificationSettingLoadableState.Data }
        ?.isEnabled
        ?: currentViewState?.cryptoAlertsChannels?.find { it.channel == NotificationChannel.CryptoAlerts.TargetPrice }?.isEnabled
    // If the setting is not loaded and the screen has no value to keep, isEnabled stays null.
    val movementPriceAlerts = (this as? AlertSettingsLoadableState.Data)?.settings?.movementPriceAlertsState
        ?.let { it as? NotificationSettingLoadableState.Data }
        ?.isEnabled
        ?: currentViewState?.cryptoAlertsChannels?.find { it.channel == NotificationChannel.CryptoAlerts.PriceMovement }?.isEnabled
    // TargetPrice always comes first, then PriceMovement. Both entries share the same isError
    // flag.
    return persistentListOf(
        NotificationChannelState(
            channel = NotificationChannel.CryptoAlerts.TargetPrice,
            title = R.string.t.toTextResource(),
            text = R.string.s.toTextResource(),
            isEnabled = targetPriceAlerts,
            isError = error,
            isLoading = targetPriceProgress
        ),
        NotificationChannelState(
            channel = NotificationChannel.CryptoAlerts.PriceMovement,
            title = R.string.p.toTextResource(),
            text = R.string.o.toTextResource(),
            isEnabled = movementPriceAlerts,
            isError = error,
            isLoading = movementProgress
        )
    )
}

/**
 * There is no login check here, so general channels always list all three entries in this fixed
 * order.
 */
internal fun GeneralNotificationsState.generalChannels(): PersistentList<NotificationChannelState> {
    return persistentListOf(
        NotificationChannelState(
            channel = NotificationChannel.General.PriceChanges,
            title = R.string.n.toTextResource(),
            text = R.string.m.toTextResource(),
            isEnabled = priceChangesState.isEnabled
        ),
        NotificationChannelState(
            channel = NotificationChannel.General.ProductUpdates,
            title = R.string.r.toTextResource(),
            text = R.string.q.toTextResource(),
            isEnabled = productUpdatesState.isEnabled
        ),
        NotificationChannelState(
            channel = NotificationChannel.General.MarketingMessages,
            title = R.string.l.toTextResource(),
            text = R.string.k.toTextResource(),
            isEnabled = marketingMessagesState.isEnabled
        )
    )
}

/**
 * Allowed and Unknown give no warning. NotGiven and NotAsked share one text pair, and
 * DeniedPermanently has its own. Because there is no else branch, a new status must be mapped
 * here.
 */
internal fun GeneralNotificationsState.permissionWarning(): SolvableWarningState? {
    return when (notificationPermissionStatus) {
        is NotificationsPermissionStatus.Allowed,
        is NotificationsPermissionStatus.Unknown -> {
            null
        }
        is NotificationsPermissionStatus.NotGiven,
        is NotificationsPermissionStatus.NotAsked -> {
            SolvableWarningState(
                warningText = R.string.y.toTextResource(),
                actionButtonText = R.string.b.toTextResource()
            )
        }
        is NotificationsPermissionStatus.DeniedPermanently -> {
            SolvableWarningState(
                warningText = R.string.x.toTextResource(),
                actionButtonText = R.string.c.toTextResource()
            )
        }
    }
}
