/*
 * Holds the immutable display data for one alert row, which AlertsItem reads. Texts are
 * TextResource values resolved at composition time, network colours are kept as strings, and
 * several fields may be null. The companion's create builds a fully filled sample in which every
 * field has a default value.
 */
package com.jalveno.app.compose.feature.alerts

import com.jalveno.app.base.resources.TextResource
import kotlin.random.Random

/**
 * As a data class, equality and copy cover every field. id is the value sent back through
 * onItemCheckedChange.
 */
data class AlertsItemState(
    val id: String,
    val coinIconUrl: String?,
    val movements: Movements,
    val headerText: TextResource,
    val headerPrice: String?,
    val conditionText: TextResource,
    val coinNetwork: String?,
    val primaryNetworkColor: String?,
    val secondaryNetworkColor: String?,
    val repeatBadgeText: TextResource,
    val isChecked: Boolean?,
) {

    /**
     * AlertsItem maps each entry one-to-one onto AlertsCoinMovements.
     */
    enum class Movements {
        UP, DOWN, BOTH,
    }

    companion object {
        /**
         * None of the parameters can be null, so create cannot build a state with null fields. The
         * id default is random on each call, so two calls that use all defaults normally compare
         * unequal.
         */
        fun create(
            id: String = Random.nextInt().toString(),
            coinIconUrl: String = "coinIconUrl",
            movements: Movements = Movements.UP,
            headerText: TextResource = TextResource.fromText("1 BTC"),
            headerPrice: String = "\$90,000",
            conditionText: TextResource = TextResource.fromText("Current \$80,490.43"),
            coinNetwork: String = "BTC",
            primaryNetworkColor: String = "#744412",
            secondaryNetworkColor: String = "#FED8A5",
            repeatBadgeText: TextResource = TextResource.fromText("only once"),
            isChecked: Boolean = true
        ): AlertsItemState = AlertsItemState(
            id = id,
            coinIconUrl = coinIconUrl,
            movements = movements,
            headerText = headerText,
            headerPrice = headerPrice,
            conditionText = conditionText,
            coinNetwork = coinNetwork,
            primaryNetworkColor = primaryNetworkColor,
            secondaryNetworkColor = secondaryNetworkColor,
            repeatBadgeText = repeatBadgeText,
            isChecked = isChecked
        )
    }
}
