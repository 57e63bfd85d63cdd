/*
 * Models the triggered alert widget's screen as one of three states: Loading, Data holding
 * everything the alert shows, or Error holding a message text. Because the interface is sealed, a
 * when over it can cover every case without an else branch. Data nests CoinInfo and two enums.
 * Data and CoinInfo each have a create factory in which every parameter has a default.
 */
package com.jalveno.app.widget.triggeredalert.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource

public sealed interface TriggeredAlertViewState {

    public data object Loading : TriggeredAlertViewState

    /**
     * headline, targetPrice, createdDate, triggeredDate and the CoinInfo network fields can be
     * null, while title, coinInfo, movement and both button types must always be present.
     */
    public data class Data(
        val coinIconUrl: String,
        val movement: Movement,
        val headline: TextResource?,
        val title: TextResource,
        val targetPrice: String?,
        val coinInfo: CoinInfo,
        val createdDate: String?,
        val triggeredDate: String?,
        val firstButtonType: ButtonType,
        val secondButtonType: ButtonType
    ) : TriggeredAlertViewState {

        public data class CoinInfo(
            val ticker: String,
            val price: String,
            val coinNetwork: String?,
            val primaryColorNetwork: String?,
            val secondaryColorNetwork: String?
        ) {
            companion object {
                fun create(
                    ticker: String = "ETH",
                    price: String = "$3,729.38",
                    coinNetwork: String? = "ETH",
                    primaryColorNetwork: String? = "#C4D9FE",
                    secondaryColorNetwork: String? = "#1F3C94"
                ) = CoinInfo(
                    ticker = ticker,
                    price = price,
                    coinNetwork = coinNetwork,
                    primaryColorNetwork = primaryColorNetwork,
                    secondaryColorNetwork = secondaryColorNetwork
                )
            }
        }

        enum class Movement {
            UP,
            DOWN;
        }

        /**
         * Each of the two button slots takes one ButtonType, and Nothing is a value of its own, so
         * neither slot is ever null.
         */
        enum class ButtonType {
            Sell,
            Buy,
            Exchange,
            Nothing,
        }

        companion object {
            /**
             * The triggeredPrice argument fills the targetPrice field, and every other argument
             * maps to the field of the same name.
             */
            fun create(
                coinIconUrl: String = "coinIconUrl",
                movement: Movement = Movement.DOWN,
                headline: TextResource? = null,
                title: TextResource = "ETH crossing price".toTextResource(),
                triggeredPrice: String? = "$1,000",
                coinInfo: CoinInfo = CoinInfo.create(),
                createdDate: String? = "20 aug 2022 10:00",
                triggeredDate: String? = "28 aug 2022 12:00",
                firstButtonType: ButtonType = ButtonType.Buy,
                secondButtonType: ButtonType = ButtonType.Exchange
            ) = Data(
                coinIconUrl = coinIconUrl,
                movement = movement,
                headline = headline,
                title = title,
                targetPrice = triggeredPrice,
                coinInfo = coinInfo,
                createdDate = createdDate,
                triggeredDate = triggeredDate,
                firstButtonType = firstButtonType,
                secondButtonType = secondButtonType,
            )
        }
    }

    /**
     * message is a TextResource rather than a String, so the error text follows the same resource
     * type as headline and title.
     */
    public data class Error(val message: TextResource) : TriggeredAlertViewState
}
