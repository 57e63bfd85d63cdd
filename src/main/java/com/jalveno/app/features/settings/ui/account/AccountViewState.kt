package com.jalveno.app.features.settings.ui.account

import com.jalveno.app.base.resources.TextResource

/**
 * Account screen state: a widget icon and text, plus the account actions.
 */
data class AccountViewState(
  val widgetIconId: Int,
  val widgetText: TextResource,
  val actions: List<AccountAction>,
)
