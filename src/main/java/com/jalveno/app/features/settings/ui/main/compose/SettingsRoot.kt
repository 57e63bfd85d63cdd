/*
 * Renders the settings screen from two state flows of SettingsViewModel: one picks which dialog,
 * if any, is shown, and the other decides which rows appear. sections turns the view state into a
 * list of row groups, and SectionItemRow draws each SectionItem. A click passes its SettingsItemId
 * through onItemClick to one view-model method. An erase-data row is added below the groups when
 * the state allows it. Every dialog button also calls straight into the view model, which changes
 * the dialog state and so what is composed.
 */
package com.jalveno.app.features.settings.ui.main.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import theme.AppTheme
import theme.LocalScreenPadding

import com.jalveno.app.R
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.settings.SettingsClickableItem
import com.jalveno.app.compose.feature.settings.SettingsItemDivider
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.compose.ui_kit.dialogs.LoadingDialog
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.features.settings.ui.main.SettingsMainDialogState
import com.jalveno.app.features.settings.ui.main.SettingsViewModel
import com.jalveno.app.features.settings.ui.main.SettingsViewState
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode

/**
 * The settings tab: its dialog over the list of sections built from the view state.
 */
@Composable
internal fun SettingsRoot(model: SettingsViewModel) {
    // collectAsState recomposes this function whenever either flow emits, so each new dialog or
    // view state redraws both the dialog and the list.
    val viewState by model.viewState.collectAsState()
    val dialogState by model.dialogState.collectAsState()

    when (dialogState) {
        SettingsMainDialogState.None -> {}
        // The confirm button starts the erase through confirmEraseAnonymData, and cancel calls
        // dismissDialog.
        SettingsMainDialogState.ShowEraseAnonymDataDialog -> AlertDialog(
            title = stringResource(R.string.Settings_EraseData_Dialog_Title),
            message = stringResource(R.string.Settings_EraseData_Dialog_Body),
            primaryText = stringResource(R.string.Settings_EraseData_Dialog_Confirm),
            secondaryText = stringResource(R.string.Settings_EraseData_Dialog_Cancel),
            onPrimaryClick = model::confirmEraseAnonymData,
            onSecondaryClick = model::dismissDialog,
        )
        // The loading dialog can't be dismissed and its onDismiss does nothing, so it stays until
        // the view model moves dialogState on.
        SettingsMainDialogState.ShowEraseAnonymDataProgressDialog -> LoadingDialog(dismissible = false, onDismiss = {})
        // After the data is gone the app starts over from the welcome screen.
        SettingsMainDialogState.ShowAnonymDataErasedDialog,
        SettingsMainDialogState.ShowAccountDeletedDialog -> AlertDialog(
            title = stringResource(R.string.Settings_DataErased_Dialog_Title),
            message = stringResource(R.string.Settings_DataErased_Dialog_Body),
            primaryText = stringResource(R.string.Settings_DataErased_Dialog_Confirm),
            secondaryText = null,
            dismissible = false,
            onPrimaryClick = model::onWelcomeNavigate,
            onSecondaryClick = model::doNothing,
        )
    }

    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(color = colorResource(R.color.screen_background))
    ) {
        TopNav(middleContent = MiddleContent.Title(R.string.Settings_Title.spannableString))
        // Only this inner column scrolls, so TopNav stays fixed above the groups and the erase
        // row.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Each group gets 16 dp of space above it, and dividers go only between rows: a group
            // of three rows draws two dividers.
            sections(viewState).forEach { section ->
                sizedSpacer(height = 16.dp)
                section.forEachIndexed { index, item ->
                    if (index > 0) SettingsItemDivider()
                    SectionItemRow(item) { onItemClick(model, it) }
                }
            }
            // This row is not a SectionItem. It is built by hand and opens the erase confirmation
            // dialog instead of going through onItemClick.
            if (viewState.canEraseAnonymData) {
                sizedSpacer(height = 16.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = model::showEraseAnonymDataDialog)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    eraseDataRow()
                }
            }
            // Trailing space equal to bottomNavHeight from LocalScreenPadding ends the scrollable
            // content, so the last row can scroll that far above the bottom edge.
            sizedSpacer(LocalScreenPadding.current.bottomNavHeight)
        }
    }
}

/**
 * Chooses the composable for one SectionItem. Info rows take no click handler, so only Clickable
 * and AuthWelcome rows ever call onClick, and AuthWelcome always shows the fixed Settings_Login
 * title.
 */
@Composable
private fun SectionItemRow(item: SectionItem, onClick: (SettingsItemId) -> Unit) {
    when (item) {
        is SectionItem.Info -> SettingsInfoItem(title = item.title, subtitle = item.subtitle)
        is SectionItem.Clickable -> SettingsClickableItem(
            title = item.title,
            icon = item.endIconId,
            leadingIcon = item.statusIconId,
            subtitle = item.subtitle,
            onClick = { onClick(item.id) },
        )
        is SectionItem.AuthWelcome -> SettingsClickableItem(
            title = TextResource.fromRes(R.string.Settings_Login),
            onClick = { onClick(item.id) },
        )
    }
}

/**
 * Signed-in users see their account, others the way in; the rest follows the flags of the state.
 */
@Composable
private fun sections(state: SettingsViewState): List<List<SectionItem>> {
    // The version subtitle comes from the installed package's versionName, and orEmpty turns a
    // missing name into empty text.
    val context = LocalContext.current
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    // While language is not LcenState.Content, its subtitle is TextResource.EMPTY, and the same
    // holds for appearance below.
    val language = (state.language as? LcenState.Content)?.value?.name ?: TextResource.EMPTY
    // This when is an expression over the nullable mode, so every ThemeChoiceMode constant plus
    // null needs a branch. Null covers an appearance state that is not Content.
    val appearance = when ((state.appearance as? LcenState.Content)?.value?.mode) {
        ThemeChoiceMode.LIGHT -> TextResource.fromRes(R.string.appearance_light)
        ThemeChoiceMode.DARK -> TextResource.fromRes(R.string.appearance_dark)
        ThemeChoiceMode.FOLLOW_SYSTEM -> TextResource.fromRes(R.string.appearance_follow_system)
        null -> TextResource.EMPTY
    }
    // Three groups are returned in order: account and features, then preferences, then legal pages
    // and version. In the first group, listOfNotNull drops rows whose takeIf failed, so with
    // showGooglePlayButton and isReferAFriendAvailable both false it holds three rows. The
    // notification row gets its warning icon only when isNotificationCenterWarning is true.
    return listOf(
        listOfNotNull(
            if (state.isMyAddressesEnabled) {
                // isMyAddressesEnabled alone picks this first row: Account when true, otherwise
                // the Login welcome row.
                SectionItem.Clickable(SettingsItemId.Account, TextResource.fromRes(R.string.Settings_Account))
            } else {
                SectionItem.AuthWelcome(SettingsItemId.Login)
            },
            SectionItem.Clickable(SettingsItemId.CryptoAlerts, TextResource.fromRes(R.string.Settings_CryptoAlerts)),
            SectionItem.Clickable(SettingsItemId.MyAddresses, TextResource.fromRes(R.string.Settings_MyAddresses)),
            SectionItem.Clickable(SettingsItemId.RateUsOnGooglePlay, TextResource.fromRes(R.string.Settings_RateUs))
                .takeIf { state.showGooglePlayButton },
            SectionItem.Clickable(SettingsItemId.ReferAFriend, TextResource.fromRes(R.string.Settings_ReferAFriend))
                .takeIf { state.isReferAFriendAvailable },
        ),
        listOf(
            SectionItem.Clickable(SettingsItemId.Language, TextResource.fromRes(R.string.Settings_Language), language),
            SectionItem.Clickable(SettingsItemId.Appearance, TextResource.fromRes(R.string.Settings_Appearance), appearance),
            SectionItem.Clickable(
                SettingsItemId.NotificationCenter,
                TextResource.fromRes(R.string.Settings_NotificationCenter),
                statusIconId = R.drawable.ic_warning.takeIf { state.isNotificationCenterWarning },
            ),
        ),
        listOf(
            SectionItem.Clickable(SettingsItemId.FAQ, TextResource.fromRes(R.string.Settings_Faq)),
            SectionItem.Clickable(SettingsItemId.TermsOfUse, TextResource.fromRes(R.string.Settings_TermsOfUse)),
            SectionItem.Clickable(SettingsItemId.PrivacyPolicy, TextResource.fromRes(R.string.Settings_PrivacyPolicy)),
            SectionItem.Info(SettingsItemId.Version, TextResource.fromRes(R.string.Settings_Version), TextResource.fromText(version)),
        ),
    )
}

/**
 * The when expression must cover every SettingsItemId, so a new constant needs a branch here.
 * Version maps to doNothing because its Info row never reports a click.
 */
private fun onItemClick(model: SettingsViewModel, id: SettingsItemId) = when (id) {
    SettingsItemId.Login -> model.onAuthRequired()
    SettingsItemId.Account -> model.onAccountClick()
    SettingsItemId.CryptoAlerts -> model.onCryptoAlertsClick()
    SettingsItemId.MyAddresses -> model.onAddressesClick()
    SettingsItemId.RateUsOnGooglePlay -> model.onRateUsClick()
    SettingsItemId.ReferAFriend -> model.onReferAFriendClick()
    SettingsItemId.Language -> model.onLanguageClick()
    SettingsItemId.Appearance -> model.onAppearanceClick()
    SettingsItemId.NotificationCenter -> model.onNotificationCenterClick()
    SettingsItemId.FAQ -> model.onFaqClick()
    SettingsItemId.TermsOfUse -> model.onTermsOfUseClick()
    SettingsItemId.PrivacyPolicy -> model.onPrivacyPolicyClick()
    SettingsItemId.Version -> model.doNothing()
}

/**
 * As a RowScope extension this can only be called inside a Row. It draws a 24 dp trash icon and
 * the erase label 6 dp to its right, both in red_900.
 */
@Composable
private fun RowScope.eraseDataRow() {
    Icon(
        painter = painterResource(id = R.drawable.ic_trash_bin_s24),
        modifier = Modifier.size(24.dp),
        tint = colorResource(id = R.color.red_900)
    )
    Text(
        text = stringResource(id = R.string.Settings_Erase_Data),
        modifier = Modifier.padding(start = 6.dp),
        color = colorResource(id = R.color.red_900),
        style = AppTheme.typography.body
    )
}
