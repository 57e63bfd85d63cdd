/*
 * Lays out the account screen from an AccountViewState and six click callbacks, and keeps no state
 * of its own. A top bar with a back button sits above a scrolling column. The column holds the
 * profile card, then the actions from viewState.actions in their given order, then logout. Each
 * action kind maps to one fixed label and callback.
 */
package com.jalveno.app.features.settings.ui.account.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.settings.SettingsClickableItem
import com.jalveno.app.compose.feature.settings.SettingsItemDivider
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.features.settings.ui.account.AccountAction
import com.jalveno.app.features.settings.ui.account.AccountViewState

/**
 * The account screen: who is signed in, the actions the login method allows, and logging out.
 */
@Composable
fun AccountRoot(
    viewState: AccountViewState,
    onBackClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onProfileClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(color = colorResource(R.color.screen_background))
    ) {
        TopNav(
            middleContent = MiddleContent.Title(R.string.Account_Title.spannableString),
            navigationIcon = { Back(onBackClick) },
        )
        // Only the part below the top bar scrolls; the bar stays in place.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The card uses the same onProfileClick as the ChangeEmail action, so both lead to the
            // same callback.
            AccountFieldItem(
                modifier = Modifier.padding(16.dp).clickable(onClick = onProfileClick),
                backgroundColor = colorResource(R.color.settings_item_background),
                iconId = viewState.iconResId,
                text = asString(viewState.title),
            )
            // Dividers go only between actions. For [ChangePassword, DeleteAccount], index 1 gets
            // one divider before it. A single action gets none, and an empty list draws nothing
            // here.
            viewState.actions.forEachIndexed { index, action ->
                if (index > 0) SettingsItemDivider()
                when (action) {
                    AccountAction.ChangeEmail ->
                        SettingsClickableItem(TextResource.fromRes(R.string.Account_ChangeEmail), onClick = onProfileClick)
                    AccountAction.ChangePassword ->
                        SettingsClickableItem(TextResource.fromRes(R.string.Account_ChangePassword), onClick = onPasswordClick)
                    AccountAction.DeleteAccount ->
                        SettingsClickableItem(TextResource.fromRes(R.string.Account_DeleteAccount), onClick = onDeleteClick)
                }
            }
            // The spacer sets logout apart from the actions; logout is shown whatever the action
            // list holds.
            sizedSpacer(height = 16.dp)
            SettingsClickableItem(TextResource.fromRes(R.string.Account_Logout), onClick = onLogoutClick)
        }
    }
}
