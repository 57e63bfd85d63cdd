/*
 * Holds every value the purchase confirm screen renders in one object: refresh status, progress
 * step, destination address and extra id inputs, transaction details, provider logo, payment
 * method list, confirm button state, tooltip and CPF input. The companion create builds an
 * instance with every argument defaulted, so a caller names only the fields that differ. equals,
 * hashCode and toString are written out by hand over all fourteen properties in declaration order,
 * giving data-class value semantics: two states built from equal parts compare equal, hash alike
 * and print the same.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only actionButtonTooltipText has a constructor default, and cpfInputState after it has none, so
 * a positional call must pass all fourteen values; named arguments let the tooltip be skipped.
 * extraIdState, actionButtonTooltipText and cpfInputState may be null, and every other field is
 * required.
 */
class ConfirmViewState(
    val refreshState: RefreshState,
    val isF2CProgressBarVisible: Boolean,
    val shortProgressInfoParams: ExchangeShortProgressInfoWidgetParams,
    val addressState: AddressInputState,
    val isExtraIdRequired: Boolean,
    val isAddressWarningVisible: Boolean,
    val isDontHaveAWalletVisible: Boolean,
    val extraIdState: ExtraIdState?,
    val detailsState: TransactionDetailsState,
    val providerLogoState: ProviderLogoState,
    val paymentMethods: ImmutableList<PaymentMethodType>,
    val confirmButtonState: ButtonState,
    val actionButtonTooltipText: TextResource? = null,
    val cpfInputState: TextInputState?
) {

    companion object {
        /**
         * Defaults describe a fully filled screen: refresh in progress with canRefresh false,
         * progress at the WalletAddress step, address and extra id inputs both enabled and flagged
         * isError with error text, three payment logos (Card, GooglePay, Pix), confirm button
         * IDLE, no tooltip, and a CPF input without error text. Because extraIdState and
         * cpfInputState default to non-null values, a caller must pass null explicitly to leave
         * them out; create(confirmButtonState = x) keeps everything else at these defaults.
         */
        fun create(
            refreshState: RefreshState = RefreshState(
                isRefreshing = true,
                canRefresh = false,
            ),
            isF2CProgressBarVisible: Boolean = true,
            shortProgressInfoParams: ExchangeShortProgressInfoWidgetParams = ExchangeShortProgressInfoWidgetParams(
                currentStep = ExchangeProgressStep.WalletAddress,
            ),
            addressState: AddressInputState = AddressInputState(
                inputState = TextInputState(
                    value = TextInputValue.StringValue("0x1111111111111111111111111111111111111111"),
                    label = "Destination address (BNB)".toTextResource(),
                    isEnabled = true,
                    isError = true,
                    errorText = "Address is not correct".toTextResource()
                ),
                network = "bep2",
            ),
            isExtraIdRequired: Boolean = true,
            isAddressWarningVisible: Boolean = true,
            isDontHaveAWalletVisible: Boolean = true,
            extraIdState: ExtraIdState? = ExtraIdState(
                state = AddressInputState(
                    inputState = TextInputState(
                        value = TextInputValue.StringValue("111111"),
                        label = "Destination tag (BNB)".toTextResource(),
                        isEnabled = true,
                        isError = true,
                        errorText = "Destination tag is not correct".toTextResource()
                    ),
                    network = "bep2",
                ),
                name = "Destination tag",
            ),
            detailsState: TransactionDetailsState = TransactionDetailsState(
                id = null,
                amountFromString = "1 500 USD",
                amountToString = "0.003037 BTC",
                amountToIconId = com.jalveno.app.ui.feature.buy.confirm.R.drawable.c,
                networkFrom = null,
                networkTo = "bep2",
                rateString = "1 BTC ≈ 51,369.71 USD",
                exchangeFee = null,
                networkFeeString = null,
            ),
            providerLogoState: ProviderLogoState = ProviderLogoState.Known(
                logoResId = com.jalveno.app.ui.feature.buy.confirm.R.drawable.ic_provider_banxa,
                title = "Banxa".toTextResource(),
            ),
            paymentMethods: ImmutableList<PaymentMethodType> = persistentListOf(
                PaymentMethodType.Logo.Card,
                PaymentMethodType.Logo.GooglePay,
                PaymentMethodType.Logo.Pix
            ),
            confirmButtonState: ButtonState = ButtonState.IDLE,
            actionButtonTooltipText: TextResource? = null,
            cpfInputState: TextInputState? = TextInputState(
                value = TextInputValue.StringValue("12345678900"),
                label = com.jalveno.app.ui.feature.buy.confirm.R.string.l.toTextResource(),
                errorText = null
            )
        ) = ConfirmViewState(
            refreshState = refreshState,
            isF2CProgressBarVisible = isF2CProgressBarVisible,
            shortProgressInfoParams = shortProgressInfoParams,
            addressState = addressState,
            isExtraIdRequired = isExtraIdRequired,
            isAddressWarningVisible = isAddressWarningVisible,
            isDontHaveAWalletVisible = isDontHaveAWalletVisible,
            extraIdState = extraIdState,
            detailsState = detailsState,
            providerLogoState = providerLogoState,
            paymentMethods = paymentMethods,
            confirmButtonState = confirmButtonState,
            actionButtonTooltipText = actionButtonTooltipText,
            cpfInputState = cpfInputState,
        )
    }

    /**
     * Returns true at once for the same instance and false for any other type, then compares
     * fields in declaration order and stops at the first mismatch; nested ExtraIdState and
     * RefreshState use their own equals, so they compare by value rather than by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmViewState) return false

        if (refreshState != other.refreshState) return false
        if (isF2CProgressBarVisible != other.isF2CProgressBarVisible) return false
        if (shortProgressInfoParams != other.shortProgressInfoParams) return false
        if (addressState != other.addressState) return false
        if (isExtraIdRequired != other.isExtraIdRequired) return false
        if (isAddressWarningVisible != other.isAddressWarningVisible) return false
        if (isDontHaveAWalletVisible != other.isDontHaveAWalletVisible) return false
        if (extraIdState != other.extraIdState) return false
        if (detailsState != other.detailsState) return false
        if (providerLogoState != other.providerLogoState) return false
        // List equality is element-wise and ordered, so a list of Card then Pix and one of Pix
        // then Card make otherwise identical states unequal.
        if (paymentMethods != other.paymentMethods) return false
        if (confirmButtonState != other.confirmButtonState) return false
        if (actionButtonTooltipText != other.actionButtonTooltipText) return false
        return cpfInputState == other.cpfInputState
    }

    /**
     * Folds each field's hash with multiplier 31 in the same order that equals compares them, so
     * equal states always hash equal; a null nullable field adds 0, and because each step
     * multiplies the running result, the position of a field affects the final value.
     */
    override fun hashCode(): Int {
        var result = refreshState.hashCode()
        result = 31 * result + isF2CProgressBarVisible.hashCode()
        result = 31 * result + shortProgressInfoParams.hashCode()
        result = 31 * result + addressState.hashCode()
        result = 31 * result + isExtraIdRequired.hashCode()
        result = 31 * result + isAddressWarningVisible.hashCode()
        result = 31 * result + isDontHaveAWalletVisible.hashCode()
        result = 31 * result + (extraIdState?.hashCode() ?: 0)
        result = 31 * result + detailsState.hashCode()
        result = 31 * result + providerLogoState.hashCode()
        result = 31 * result + paymentMethods.hashCode()
        result = 31 * result + confirmButtonState.hashCode()
        result = 31 * result + (actionButtonTooltipText?.hashCode() ?: 0)
        result = 31 * result + (cpfInputState?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field as name=value in declaration order, each nested state through its own
     * toString, with null fields shown as null.
     */
    override fun toString(): String {
        return "ConfirmViewState(" +
            "refreshState=$refreshState, " +
            "isF2CProgressBarVisible=$isF2CProgressBarVisible, " +
            "shortProgressInfoParams=$shortProgressInfoParams, " +
            "addressState=$addressState, " +
            "isExtraIdRequired=$isExtraIdRequired, " +
            "isAddressWarningVisible=$isAddressWarningVisible, " +
            "isDontHaveAWalletVisible=$isDontHaveAWalletVisible, " +
            "extraIdState=$extraIdState, " +
            "detailsState=$detailsState, " +
            "providerLogoState=$providerLogoState, " +
            "paymentMethods=$paymentMethods, " +
            "confirmButtonState=$confirmButtonState, " +
            "actionButtonTooltipText=$actionButtonTooltipText, " +
            "cpfInputState=$cpfInputState" +
            ")"
    }
}
