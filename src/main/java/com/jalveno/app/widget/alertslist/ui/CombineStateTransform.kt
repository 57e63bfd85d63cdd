/*
 * Builds the widget view state from one snapshot of the combined values, using the view model's
 * shared builder. The values array is matched to types by position only, so it depends on
 * CombineStateFlow passing exactly six flows in a fixed order. A new snapshot arrives whenever any
 * of those flows emits.
 */
package com.jalveno.app.widget.alertslist.ui

import com.jalveno.app.sdk.api.alerts.entity.AlertsState
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import kotlinx.coroutines.flow.FlowCollector

// Maps the latest values of the combined flows to a view state and emits it.
internal class CombineStateTransform(
    private val viewModel: AlertsListWidgetViewModelImpl
) {

    /**
     * Index i must hold the latest value of the i-th flow. For example, values[3] must come from
     * the crypto currencies flow. If the flows are reordered, a cast throws ClassCastException,
     * and if fewer than six flows are passed, the lookup goes out of bounds.
     */
    suspend fun create(collector: FlowCollector<AlertsListWidgetViewState>, values: Array<Any?>) {
        collector.emit(
            AlertsListWidgetViewModelImpl.buildViewStateFor(
                viewModel = viewModel,
                alertsState = values[0] as AlertsState,
                generalNotificationsState = values[1] as GeneralNotificationsState,
                alertsSettingsState = values[2] as AlertSettingsLoadableState,
                cryptoCurrenciesState = values[3] as CryptoCurrenciesState,
                currentTheme = values[4] as CurrentTheme,
                loginState = values[5] as LoginState
            )
        )
    }
}
