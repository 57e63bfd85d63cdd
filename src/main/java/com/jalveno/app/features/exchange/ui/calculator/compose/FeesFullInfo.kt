/*
 * Draws a fees card with a row of labels across its top edge, placed by ConstraintLayout. A fixed
 * 24dp spacer pushes the card down. An empty anchor spacer sits 5dp below the card's top and holds
 * the row's bottom edge, so the labels straddle the card border. State arrives as a lambda, and
 * each child reads only its own slice of it. The three click callbacks pass straight through to
 * the card and to the service fee label.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.compose.ui_kit.badges.VipStatusLabel

@Composable
fun FeesFullInfo(
    state: () -> FeesFullInfoState,
    modifier: Modifier = Modifier,
    onExchangeFeeClick: () -> Unit,
    onServiceFeeClick: () -> Unit,
    onNetworkFeeClick: () -> Unit,
) {
    ConstraintLayout(modifier = modifier) {
        val (topSpacer, feesInfo, labelsAnchor, labels) = createRefs()

        // Reserves space above the fees card for the labels row
        Spacer(
            modifier = Modifier
                .constrainAs(topSpacer) {
                    top.linkTo(parent.top)
                }
                .height(24.dp)
        )

        // Passes a getter rather than the value, so feesInfoState is read inside FeesInfo;
        // expanding the card fires onExchangeFeeClick and clicking it fires onNetworkFeeClick.
        FeesInfo(
            getState = { state().feesInfoState },
            modifier = Modifier
                .constrainAs(feesInfo) {
                    top.linkTo(topSpacer.bottom)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth(),
            onExpanded = onExchangeFeeClick,
            onClick = onNetworkFeeClick,
        )

        Spacer(
            modifier = Modifier.constrainAs(labelsAnchor) {
                // Zero-size spacer whose top sits 5dp below the card's top; it exists only as a
                // vertical anchor for the labels row.
                top.linkTo(feesInfo.top, margin = 5.dp)
            }
        )

        // Labels row overlaps the top edge of the fees card
        Row(
            modifier = Modifier.constrainAs(labels) {
                start.linkTo(feesInfo.start, margin = 12.dp)
                bottom.linkTo(labelsAnchor.top)
                end.linkTo(feesInfo.end, margin = 12.dp)
                // With both ends constrained, the row spans the card's width minus 12dp on each
                // side.
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            VipStatusLabel(
                isVip = state().showVipStatusLabel,
            )

            ServiceFeeLabel(
                state = state().serviceFeeLabelViewState,
                onExpired = onServiceFeeClick,
            )

            NetworkFeeLabel(
                state = state().networkFeeLabelViewState,
            )
        }
    }
}

fun defaultState() = FeesFullInfoState(
    serviceFeeLabelViewState = ServiceFeeLabelViewState.Data(1),
    networkFeeLabelViewState = NetworkFeeLabelViewState.Data,
    feesInfoState = createFeesInfoState(),
    showVipStatusLabel = true,
)
