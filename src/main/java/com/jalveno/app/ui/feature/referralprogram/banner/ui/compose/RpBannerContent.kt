/*
 * Renders a rounded referral-program banner card whose artwork, text block and buttons are all
 * chosen from data.type. RpBannerContent layers BannerImage under a Column that stacks a
 * type-specific content block, a weight spacer and BottomButtons. Content sends each banner type
 * to its own private composable. Those composables emit loose children into Content's Column
 * rather than their own container. Counts and the timer end time come from RpBannerViewState.Data,
 * and the onAction and onInfo callbacks go unchanged to the buttons.
 */
package com.jalveno.app.ui.feature.referralprogram.banner.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.TimerText
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonIcon
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.designsystem.ChIconButton
import com.jalveno.app.compose.ui_kit.designsystem.ChIconButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChIconButtonType
import com.jalveno.app.ui.feature.referralprogram.banner.ui.RpBannerViewState
import theme.AppTheme

/**
 * Entry point for the banner; the caller's modifier comes first in the chain, so the caller can
 * set the size before fillMaxWidth, clipping, background and border are applied. In dark theme the
 * card takes the theme's secondary background; in light theme it takes the fixed backgroundColor.
 */
@Composable
fun RpBannerContent(
    data: RpBannerViewState.Data,
    onAction: () -> Unit,
    onInfo: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One shape is shared by clip, background and border so all three round at the same 16dp
    // radius; the clip also crops the oversized or offset artwork that BannerImage draws past the
    // card edge.
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (isSystemInDarkTheme()) AppTheme.colors.backgroundSecondary else backgroundColor, shape = shape)
            .border(2.dp, Color.White.copy(alpha = 0.2f), shape = shape)
    ) {
        // Box draws its children in order, so the image, emitted first, sits behind the text and
        // buttons of the Column.
        BannerImage(
            type = data.type,
            modifier = Modifier.align(Alignment.TopEnd)
        )
        // fillMaxHeight lets the Column span the card's height, which gives the weight spacer room
        // to separate the content from the buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            Content(data, modifier = Modifier.fillMaxWidth())
            weightSpacer(1f)
            BottomButtons(data.type, onAction = onAction, onInfo = onInfo)
        }
    }
}

/**
 * Picks artwork, size, scaling and alignment per banner type. The painter and contentScale choices
 * use else branches, while the modifier and alignment whens list every type. A new type therefore
 * silently gets the default drawable and FillWidth but must be added to the other two.
 */
@Composable
private fun BannerImage(
    type: RpBannerViewState.Data.RpBannerType,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(
            id = when (type) {
                // REWARD_UNDERWAY is the only type with its own drawable; every other type shares
                // E1.
                RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY -> R.drawable.D1
                else -> R.drawable.E1
            }
        ),
        modifier = when (type) {
            // scale only changes drawing, not layout, so the slot stays 140dp while the image is
            // drawn at 140 × 2.3 = 322dp around its centre, shifted 60dp left and 50dp down; the
            // card's clip crops the overflow.
            RpBannerViewState.Data.RpBannerType.JOIN_NOW -> modifier
                .size(140.dp)
                .offset(x = (-60).dp, y = 50.dp)
                .scale(2.3f)

            RpBannerViewState.Data.RpBannerType.TRANSACTIONS_IN_PROGRESS,
            RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY_WITH_INVITES,
            RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY ->
                modifier
                    .height(140.dp)
            // With the image pinned TopEnd, the 30dp x offset pushes part of it past the right
            // edge, where the card's clip cuts it off.
            RpBannerViewState.Data.RpBannerType.MONEY_ON_THE_WAY ->
                modifier
                    .height(140.dp)
                    .offset(x = 30.dp)
         },
        contentScale = when (type) {
            // FillBounds stretches the image to the modifier's bounds without keeping aspect
            // ratio; the other types keep the ratio and match the width.
            RpBannerViewState.Data.RpBannerType.JOIN_NOW,
            RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY -> ContentScale.FillBounds
            else -> ContentScale.FillWidth
        },
        alignment = when (type) {
            // Alignment only matters where the scaled image does not exactly fill its bounds, as
            // with FillWidth on the height-limited types.
            RpBannerViewState.Data.RpBannerType.JOIN_NOW -> Alignment.CenterEnd
            RpBannerViewState.Data.RpBannerType.TRANSACTIONS_IN_PROGRESS,
            RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY_WITH_INVITES -> Alignment.TopEnd
            RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY,
            RpBannerViewState.Data.RpBannerType.MONEY_ON_THE_WAY -> Alignment.CenterEnd
        }
    )
}

/**
 * Dispatches on data.type with one branch per type and no else.
 */
@Composable
private fun Content(
    data: RpBannerViewState.Data,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        when (data.type) {
            RpBannerViewState.Data.RpBannerType.JOIN_NOW ->
                JoinNowContent()

            RpBannerViewState.Data.RpBannerType.TRANSACTIONS_IN_PROGRESS ->
                TransactionsInProgressContent(data)

            RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY_WITH_INVITES ->
                RewardUnderwayWithInvitesContent()

            RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY ->
                RewardUnderwayContent()

            RpBannerViewState.Data.RpBannerType.MONEY_ON_THE_WAY ->
                MoneyOnTheWayContent(data)
        }
    }
}

/**
 * The 42dp spacer after the text pads the content height so this short variant does not leave the
 * buttons crowding the text.
 */
@Composable
private fun RewardUnderwayContent() {
    Text(
        modifier = Modifier.padding(12.dp),
        text = stringResource(R.string.G2),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body
    )
    sizedSpacer(height = 42.dp)
}

/**
 * Emits a padded message, an 8dp gap, an icon row with two stacked lines, then an 18dp gap, all as
 * siblings in Content's Column.
 */
@Composable
private fun RewardUnderwayWithInvitesContent() {
    Text(
        modifier = Modifier.smartPadding(horizontal = 12.dp, bottom = 12.dp),
        text = stringResource(R.string.F2),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body
    )
    sizedSpacer(height = 8.dp)
    Row(
        modifier = Modifier.padding(start = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 2dp top padding nudges the 20dp icon down against the top-aligned text column beside
        // it.
        Icon(
            painterResource(R.drawable.Z0),
            Modifier
                .padding(top = 2.dp)
                .size(20.dp),
            AppTheme.colors.textPrimary
        )
        sizedSpacer(width = 8.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.C2),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            Text(
                text = stringResource(R.string.D2),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption
            )
        }
    }
    sizedSpacer(height = 18.dp)
}


/**
 * Two equal-weight columns split the row width evenly with a 16dp gap. Left shows transactions and
 * the timer; right shows invites and a pill label. Counts are joined by a plain template, so
 * transactionsCount 3 and transactionsTotal 5 display as "3/5" with no localisation.
 */
@Composable
private fun MoneyOnTheWayContent(data: RpBannerViewState.Data) {
    Row(
        modifier = Modifier.smartPadding(horizontal = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            CountWithCaption(
                iconRes = R.drawable.M,
                value = "${data.transactionsCount}/${data.transactionsTotal}",
                caption = stringResource(R.string.I2)
            )
            sizedSpacer(12.dp)
            // Here the chip border uses the fixed timerChipColor in both themes, unlike
            // TransactionsInProgressContent, which uses the theme outline.
            TimerChip(data.endTimeInSec, timerChipColor)
        }
        Column(
            modifier = Modifier.weight(1f)
        ) {
            CountWithCaption(
                iconRes = R.drawable.Z0,
                value = "${data.invitesCount}/${data.invitesTotal}",
                caption = stringResource(R.string.H2),
            )
            sizedSpacer(12.dp)
            // Modifier order matters here: the first 8dp padding sits outside the clip as an
            // offset, RoundedCornerShape(50) means 50 percent corners for fully round ends, and
            // the last padding is the pill's inner spacing.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clip(RoundedCornerShape(50))
                    .background(AppTheme.colors.backgroundSecondary)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = stringResource(R.string.E2),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.label
                )
            }
        }
    }
    sizedSpacer(height = 18.dp)
}

/**
 * Lays the icon, value and caption side by side in one top-aligned row with 4dp gaps, so a long
 * caption shares the row width with the value.
 */
@Composable
private fun CountWithCaption(
    @DrawableRes iconRes: Int,
    value: String,
    caption: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(painterResource(iconRes), Modifier.size(24.dp), AppTheme.colors.textPrimary)
        Text(
            text = value,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle
        )
        Text(
            text = caption,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Shows the transaction count inside a formatted title, then a timer chip whose trailing slot
 * holds extra text. The counts reach J2 as string arguments, so the resource's placeholders
 * receive text, not numbers.
 */
@Composable
private fun TransactionsInProgressContent(data: RpBannerViewState.Data) {
    Row(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painterResource(R.drawable.M),
            Modifier.size(24.dp),
            AppTheme.colors.textPrimary
        )
        sizedSpacer(width = 4.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.J2, "${data.transactionsCount}", "${data.transactionsTotal}"),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
            Text(
                text = stringResource(R.string.K2),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption
            )
        }
    }
    sizedSpacer(height = 8.dp)
    // Uses the theme outline colour for the chip border and fills the chip's optional slot, which
    // TimerChip renders after the timer.
    TimerChip(
        endTimeInSec = data.endTimeInSec,
        color = AppTheme.colors.outline,
        modifier = Modifier.padding(start = 12.dp),
        icon = { Text(text = stringResource(R.string.L2)) }
    )
    sizedSpacer(height = 14.dp)
}

/**
 * Title, 4dp gap and subtitle, both indented 12dp, followed by an 8dp gap before the buttons.
 */
@Composable
private fun JoinNowContent() {
    // The format argument begins with a line break, so the inserted value starts a new line inside
    // the title.
    Text(
        modifier = Modifier.padding(start = 12.dp, top = 12.dp),
        text = stringResource(R.string.A2, "\n200"),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.title
    )
    sizedSpacer(height = 4.dp)
    Text(
        modifier = Modifier.padding(start = 12.dp),
        text = stringResource(R.string.B2),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.bodyMedium
    )
    sizedSpacer(height = 8.dp)
}

/**
 * Outlined pill holding a TimerText and an optional composable after it. The border is applied
 * before the padding, so it surrounds the padded content; color sets only the border, while the
 * timer text always uses textPrimary.
 */
@Composable
private fun TimerChip(
    endTimeInSec: Long,
    color: Color,
    modifier: Modifier = Modifier,
    icon: @Composable() (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .border(width = 1.dp, color = color, shape = RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // showLeadingDays is on, so long remaining times include a day part.
        TimerText(
            endTimeSeconds = endTimeInSec,
            style = AppTheme.typography.label,
            color = AppTheme.colors.textPrimary,
            showLeadingDays = true
        )
        // When icon is null nothing follows the timer; of the two callers shown, only
        // TransactionsInProgressContent passes one.
        icon?.invoke()
    }
}

/**
 * Maps each type to the main button's label, with three strings shared across the types; the when
 * has no else, so a new type fails to compile until it is mapped.
 */
@StringRes
private fun RpBannerViewState.Data.RpBannerType.buttonTextRes(): Int =
    when (this) {
        RpBannerViewState.Data.RpBannerType.JOIN_NOW -> R.string.x2
        RpBannerViewState.Data.RpBannerType.TRANSACTIONS_IN_PROGRESS ,
        RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY -> R.string.v2
        RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY_WITH_INVITES ,
        RpBannerViewState.Data.RpBannerType.MONEY_ON_THE_WAY -> R.string.w2
    }

/**
 * Row of an optional info button and the main promo button. Both take their callbacks unchanged
 * from RpBannerContent.
 */
@Composable
private fun BottomButtons(type: RpBannerViewState.Data.RpBannerType, onAction: () -> Unit, onInfo: () -> Unit) {
    Row(
        modifier = Modifier.smartPadding(start = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // JOIN_NOW gets no info button, so onInfo is never reachable for that type.
        if (type != RpBannerViewState.Data.RpBannerType.JOIN_NOW) {
            isSystemInDarkTheme()
            ChIconButton(
                size = ChIconButtonSize.M,
                type = ChIconButtonType.Custom(
                    backgroundColor = AppTheme.colors.backgroundSecondary,
                    iconColor = AppTheme.colors.defaultIcon
                ),
                icon = { Icon(painterResource(R.drawable.Q), Modifier, AppTheme.colors.defaultIcon) },
                onClick = onInfo
            )
        }
        // For three types weight(1f) stretches the button over the row width the info button
        // leaves; JOIN_NOW and REWARD_UNDERWAY keep the button at its natural width. The Y0 icon
        // is dropped only for JOIN_NOW.
        ChButton(
            modifier = when (type) {
                RpBannerViewState.Data.RpBannerType.JOIN_NOW ,
                RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY -> Modifier
                RpBannerViewState.Data.RpBannerType.REWARD_UNDERWAY_WITH_INVITES ,
                RpBannerViewState.Data.RpBannerType.TRANSACTIONS_IN_PROGRESS ,
                RpBannerViewState.Data.RpBannerType.MONEY_ON_THE_WAY -> Modifier.weight(1f)
            },
            size = ChButtonSize.M,
            type = ChButtonType.PROMO,
            text = stringResource(type.buttonTextRes()),
            onClick = onAction,
            icon = if (type == RpBannerViewState.Data.RpBannerType.JOIN_NOW) null else ChButtonIcon.ResId(R.drawable.Y0)
        )
    }
}

/**
 * These are fixed colours that do not follow the theme. The banner takes backgroundColor in light
 * mode only.
 */
private val backgroundColor = Color(0xFFE0E3EE)
/**
 * Border colour for the timer chip in MoneyOnTheWayContent, the same in light and dark themes.
 */
private val timerChipColor = Color(0xFF3B3B3B)
