/*
 * Configures one buy input: its label, which buttons show, whether it is only clickable, an
 * optional preset value and network, and which validation rule applies. The companion factory
 * fills defaults for all but two fields.
 */
package com.jalveno.app.widget.buyinput

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeData

data class BuyInputParams(
    val label: TextResource,
    val forcedValue: ForcedValue = ForcedValue(value = ""),
    val isOnlyClickable: Boolean,
    val showQrButton: Boolean,
    val showClipboardButton: Boolean,
    val validationType: ValidationType,
    val network: NetworkTypeData? = null,
    val placeholder: TextResource? = null,
    val showErrorOnEmptyField: Boolean = false,
) {
    companion object {
        /**
         * Unlike the constructor, network is non-null here and defaults to
         * NetworkTypeData.create(). Placeholder and showErrorOnEmptyField are never passed, so
         * they stay null and false.
         */
        fun create(
            label: TextResource = "Destination address (USDT)".toTextResource(),
            isOnlyClickable: Boolean = false,
            showQrButton: Boolean = true,
            showClipboardButton: Boolean = true,
            validationType: ValidationType = ValidationType.Address(
                buyCalcId = "",
                errorText = "Address error".toTextResource(),
            ),
            network: NetworkTypeData = NetworkTypeData.create(),
            forcedValue: ForcedValue = ForcedValue(value = ""),
        ) = BuyInputParams(
            label = label,
            forcedValue = forcedValue,
            isOnlyClickable = isOnlyClickable,
            showQrButton = showQrButton,
            showClipboardButton = showClipboardButton,
            validationType = validationType,
            network = network,
        )
    }

    /**
     * This is a plain class rather than a data class, so two instances holding the same text are
     * unequal. Params holding different ForcedValue instances therefore differ even when the text
     * matches.
     */
    class ForcedValue(
        val value: String,
    )

    /**
     * All three variants share buyCalcId, and each carries its own error text.
     */
    sealed interface ValidationType {
        val buyCalcId: String

        data class Address(
            override val buyCalcId: String,
            val errorText: TextResource,
        ) : ValidationType

        data class Cpf(
            override val buyCalcId: String,
            val errorText: TextResource,
        ) : ValidationType

        data class ExtraId(
            override val buyCalcId: String,
            val errorText: TextResource,
        ) : ValidationType
    }
}
