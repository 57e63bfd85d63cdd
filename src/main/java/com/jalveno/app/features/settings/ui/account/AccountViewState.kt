package com.jalveno.app.features.settings.ui.account

import com.jalveno.app.base.resources.TextResource

/**
 * Account screen state: the account's icon and title, plus the account actions.
 */
data class AccountViewState(
  val iconResId: Int,
  val title: TextResource,
  val actions: List<AccountAction>,
)
