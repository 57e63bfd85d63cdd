@file:JvmName("UpsertAddressRootKt")

package com.jalveno.app.features.settings.ui.myaddresses.upsert.compose

import a1.j3_2
import a3.e_2
import a3.k_2
import a3.m_2
import android.content.Context
import android.text.TextWatcher
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.jalveno.app.base.presentation.compose.BaseKt
import com.jalveno.app.base.presentation.compose.InsetsKt
import com.jalveno.app.compose.common.text.SpannableTextKt
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonsKt
import com.jalveno.app.compose.ui_kit.topnav.IconButtonsKt
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNavKt
import com.jalveno.app.customview.input_fields.InputField
import com.jalveno.app.features.settings.ui.myaddresses.upsert.UpsertAddressViewState
import com.jalveno.app.utils.KeyboardKt
import com.jalveno.app.widget.view.addressinputfield.AddressInputField
import com.jalveno.app.widget.view.addressinputfield.domain.entity.AddressInputFieldState
import backhandler.h_2
import g1.c3_2
import g1.e0
import g1.h0_2
import g1.i0_2
import g1.i_2
import g1.s4_2
import g1.u3_2
import l2.d0_2
import l2.n4_2
import l2.r3_2
import l2.r_2
import l2.z5_2
import l60.n_2
import x0.j_2
import z3.g_2

@Suppress("UNCHECKED_CAST")
fun UpsertAddressRoot(
    state: UpsertAddressViewState,
    labelTextChangedListener: TextWatcher,
    addressTextChangedListener: TextWatcher,
    extraIdTextChangedListener: TextWatcher,
    onCloseClick: () -> Unit,
    onCurrencyClick: () -> Unit,
    onAddressEndIconClick: () -> Unit,
    onExtraIdResetClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    composer: r_2,
    changed: Int,
) {
    var dirty = changed
    val restartComposer = composer.i(1453734176)
    // Change bits of each parameter, two bits per parameter slot
    if ((changed and 6) == 0) {
        // Bit 3 of the state slot picks which of the two comparisons is used. The result is 4 when
        // the state reports changed and 2 otherwise, which is the same changed/same pattern the
        // other slots use at higher bits.
        dirty = (if (if ((changed and 8) == 0) restartComposer.U(state) else restartComposer.F(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.F(labelTextChangedListener)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.F(addressTextChangedListener)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.F(extraIdTextChangedListener)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.F(onCloseClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.F(onCurrencyClick)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.F(onAddressEndIconClick)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.F(onExtraIdResetClick)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.F(onActionButtonClick)) 67108864 else 33554432)
    }
    // The mask 0x2492493 keeps bit 0 plus the low bit of each of the nine three-bit slots, and
    // 38347922 is 0x2492492, the same bits without bit 0. The body runs unless every parameter
    // slot reads the "same" code and bit 0 is clear.
    if (restartComposer.p((dirty and 0x2492493) != 38347922, dirty and 1)) {
        if (d0_2.m()) {
            d0_2.q(
                1453734176, dirty, -1,
                "com.jalveno.app.features.settings.ui.myaddresses.upsert.compose.UpsertAddressRoot (UpsertAddressRoot.kt:54)"
            )
        }
        val context = restartComposer.c(AndroidCompositionLocals_androidKt.d()) as Context
        // Shifting by 9 moves onCloseClick's slot from bits 13-14 down to bits 4-5. For example,
        // 0x6000 shr 9 = 0x30, which fits the 0x70 mask for the callee's second parameter.
        // onCurrencyClick moves from 0x30000 to 0x180 in the same way, which fits 0x380.
        val shifted = dirty shr 9
        // The back handler gets the same onCloseClick as the top bar's close button, so both
        // routes run one callback.
        h_2.g(true, onCloseClick, restartComposer, (shifted and 0x70) or 6, 0)
        val modifierCompanion = m_2.a_5
        val rootModifier = s4_2.e(InsetsKt.insetsPadding(modifierCompanion, restartComposer, 6))
        val arrangement = i_2.a
        val verticalArrangement = arrangement.k()
        val alignmentCompanion = e_2.a
        val rootPolicy = e0.a(verticalArrangement, alignmentCompanion.k(), restartComposer, 0)
        val rootKeyHash = l2.m_2.b(restartComposer, 0).hashCode()
        val rootLocals = restartComposer.s()
        val rootMaterialized = k_2.e(restartComposer, rootModifier)
        val nodeCompanion = g_2.C0
        val rootFactory = nodeCompanion.b()
        if (restartComposer.k() == null) {
            l2.m_2.d()
        }
        restartComposer.I()
        if (restartComposer.g()) {
            restartComposer.K(rootFactory)
        } else {
            restartComposer.t()
        }
        val rootUpdater = z5_2.c(restartComposer)
        z5_2.i(rootUpdater, rootPolicy, nodeCompanion.d())
        z5_2.i(rootUpdater, rootLocals, nodeCompanion.f())
        z5_2.d(rootUpdater, rootKeyHash, nodeCompanion.c())
        z5_2.g(rootUpdater, nodeCompanion.a())
        z5_2.i(rootUpdater, rootMaterialized, nodeCompanion.e())
        val columnScope = i0_2.a
        val title = MiddleContent.Title(SpannableTextKt.spannableTextOf(state.title))
        TopNavKt.TopNav(
            null, 0L,
            t2.m_2.e(
                1036489139, true,
                { innerComposer: r_2, innerChanged: Int -> closeButton(onCloseClick, innerComposer, innerChanged) },
                restartComposer, 54
            ),
            null, title, null, null, null, null, false, false, restartComposer, 384, 0, 2027
        )
        val contentModifier = u3_2.f(modifierCompanion, 0.0f, 1, null)
        val contentPolicy = e0.a(arrangement.k(), alignmentCompanion.k(), restartComposer, 0)
        val contentKeyHash = l2.m_2.b(restartComposer, 0).hashCode()
        val contentLocals = restartComposer.s()
        val contentMaterialized = k_2.e(restartComposer, contentModifier)
        val contentFactory = nodeCompanion.b()
        if (restartComposer.k() == null) {
            l2.m_2.d()
        }
        restartComposer.I()
        if (restartComposer.g()) {
            restartComposer.K(contentFactory)
        } else {
            restartComposer.t()
        }
        val contentUpdater = z5_2.c(restartComposer)
        z5_2.i(contentUpdater, contentPolicy, nodeCompanion.d())
        z5_2.i(contentUpdater, contentLocals, nodeCompanion.f())
        z5_2.d(contentUpdater, contentKeyHash, nodeCompanion.c())
        z5_2.g(contentUpdater, nodeCompanion.a())
        z5_2.i(contentUpdater, contentMaterialized, nodeCompanion.e())
        val scrollModifier = j3_2.i(
            h0_2.b(columnScope, u3_2.h(modifierCompanion, 0.0f, 1, null), 1.0f, false, 2, null),
            j3_2.d(0, restartComposer, 0, 1), false, null, false, 14, null
        )
        val padding = 16f
        val formModifier = c3_2.q(scrollModifier, w4.i_2.m(padding), w4.i_2.m(13f), w4.i_2.m(padding), w4.i_2.m(24f))
        val formPolicy = e0.a(arrangement.k(), alignmentCompanion.k(), restartComposer, 0)
        val formKeyHash = l2.m_2.b(restartComposer, 0).hashCode()
        val formLocals = restartComposer.s()
        val formMaterialized = k_2.e(restartComposer, formModifier)
        val formFactory = nodeCompanion.b()
        if (restartComposer.k() == null) {
            l2.m_2.d()
        }
        restartComposer.I()
        if (restartComposer.g()) {
            restartComposer.K(formFactory)
        } else {
            restartComposer.t()
        }
        val formUpdater = z5_2.c(restartComposer)
        z5_2.i(formUpdater, formPolicy, nodeCompanion.d())
        z5_2.i(formUpdater, formLocals, nodeCompanion.f())
        z5_2.d(formUpdater, formKeyHash, nodeCompanion.c())
        z5_2.g(formUpdater, nodeCompanion.a())
        z5_2.i(formUpdater, formMaterialized, nodeCompanion.e())
        val labelModifier = u3_2.h(modifierCompanion, 0.0f, 1, null)
        var labelFactory = restartComposer.D()
        val composerCompanion = r_2.a
        // The label factory captures nothing, so it is stored once and never replaced. The view it
        // builds keeps the watcher only through the update lambda below.
        if (labelFactory === composerCompanion.a()) {
            labelFactory = { ctx: Context -> createLabelField(ctx) }
            restartComposer.u(labelFactory)
        }
        val labelFieldFactory = labelFactory as (Context) -> InputField
        val labelWatcherChanged = restartComposer.F(labelTextChangedListener)
        val stateBits = dirty and 0xe
        // The update must be rebuilt when either the watcher or the state changed. A state slot of
        // 4 means "changed". When bit 3 is set, the state is compared again here instead of
        // trusting the slot.
        val labelInvalid = labelWatcherChanged or (stateBits == 4 || (dirty and 8) != 0 && restartComposer.F(state))
        var labelUpdate = restartComposer.D()
        if (labelInvalid || labelUpdate === composerCompanion.a()) {
            labelUpdate = { field: InputField -> updateLabelField(labelTextChangedListener, state, field) }
            restartComposer.u(labelUpdate)
        }
        androidx.compose.ui.viewinterop.e_2.b(
            labelFieldFactory, labelModifier, labelUpdate as (InputField) -> Unit, restartComposer, 54, 0
        )
        val currencyModifier = u3_2.h(modifierCompanion, 0.0f, 1, null)
        UpsertAddressCurrencyFieldKt.UpsertAddressCurrencyField(
            state.currencyState, currencyModifier, onCurrencyClick, restartComposer, (shifted and 0x380) or 0x30, 0
        )
        val addressModifier = u3_2.h(modifierCompanion, 0.0f, 1, null)
        // 0x380000 isolates onAddressEndIconClick's slot, and 1048576 (0x100000) is its "changed"
        // code. The factory captures that callback, so it is replaced only when the callback
        // changed.
        val addressIconClickChanged = (dirty and 0x380000) == 1048576
        var addressFactory = restartComposer.D()
        if (addressIconClickChanged || addressFactory === composerCompanion.a()) {
            addressFactory = { ctx: Context -> createAddressField(onAddressEndIconClick, ctx) }
            restartComposer.u(addressFactory)
        }
        val addressFieldFactory = addressFactory as (Context) -> AddressInputField
        // This uses the same state test as the label update. Without it, a new address state would
        // never reach the view.
        val addressInvalid = restartComposer.F(addressTextChangedListener) or
            (stateBits == 4 || (dirty and 8) != 0 && restartComposer.F(state))
        var addressUpdate = restartComposer.D()
        if (addressInvalid || addressUpdate === composerCompanion.a()) {
            addressUpdate = { field: AddressInputField -> updateAddressField(addressTextChangedListener, state, field) }
            restartComposer.u(addressUpdate)
        }
        androidx.compose.ui.viewinterop.e_2.b(
            addressFieldFactory, addressModifier, addressUpdate as (AddressInputField) -> Unit, restartComposer, 48, 0
        )
        // Visibility of the extra id block follows whether extraIdState is non-null. The block
        // itself checks for null again before using it.
        x0.i_2.d(
            columnScope, state.extraIdState != null, null, null, null, null,
            t2.m_2.e(
                -15801382, true,
                n_2 { scope, innerComposer, innerChanged ->
                    extraIdBlock(
                        state, onExtraIdResetClick, extraIdTextChangedListener,
                        scope as j_2, innerComposer as r_2, innerChanged as Int
                    )
                },
                restartComposer, 54
            ),
            restartComposer, 1572870, 30
        )
        // There are three closing calls for the three nodes opened above, closing the form first.
        // The action button is placed after the form closes, so it sits in the content column
        // outside the scrolling form.
        restartComposer.w()
        val bottomPadding = w4.i_2.m(padding)
        val buttonModifier = u3_2.h(
            BaseKt.optionalPadding(
                modifierCompanion, null, null, null, w4.i_2.h(w4.i_2.m(padding)), w4.i_2.h(bottomPadding), null, null,
                103, null
            ),
            0.0f, 1, null
        )
        val buttonState: ButtonState = state.actionButtonState.buttonState
        PrimaryButtonsKt.PrimaryButton(
            state.actionButtonState.text.resolve(context), buttonModifier, buttonState, false, false, null, null,
            onActionButtonClick, restartComposer, (dirty shr 3) and 0x1c00000, 120
        )
        restartComposer.w()
        restartComposer.w()
        if (d0_2.m()) {
            d0_2.p()
        }
    } else {
        restartComposer.L()
    }
    // The lambda registered here re-runs this function with the same arguments when a restart is
    // needed.
    val updateScope: n4_2? = restartComposer.l()
    if (updateScope != null) {
        updateScope.a { nextComposer: r_2, updateChanged: Int ->
            restartUpsertAddressRoot(
                state, labelTextChangedListener, addressTextChangedListener, extraIdTextChangedListener,
                onCloseClick, onCurrencyClick, onAddressEndIconClick, onExtraIdResetClick, onActionButtonClick,
                changed, nextComposer, updateChanged
            )
        }
    }
}

private fun closeButton(onCloseClick: () -> Unit, composer: r_2, changed: Int) {
    // The body is skipped only when the low bits read exactly 2, meaning bit 1 is set and the
    // force bit 0 is clear.
    if (composer.p((changed and 3) != 2, changed and 1)) {
        if (d0_2.m()) {
            d0_2.q(
                1036489139, changed, -1,
                "com.jalveno.app.features.settings.ui.myaddresses.upsert.compose.UpsertAddressRoot.<anonymous>.<anonymous> (UpsertAddressRoot.kt:68)"
            )
        }
        IconButtonsKt.CloseIconButton(onCloseClick, 0L, composer, 0, 2)
        if (d0_2.m()) {
            d0_2.p()
        }
    } else {
        composer.L()
    }
}

private fun createLabelField(context: Context): InputField {
    val field = InputField(context)
    // Pressing done drops focus before hiding the keyboard, so the field doesn't keep focus after
    // the keyboard is gone.
    field.setActionDoneListener { onLabelDone(field) }
    field.setMaxInputWidth(40)
    field.applyDefaults()
    return field
}

private fun onLabelDone(field: InputField) {
    field.clearFocus()
    KeyboardKt.hideKeyboard(field)
}

// The watcher is detached while the state is applied so it isn't notified of programmatic changes
private fun updateLabelField(watcher: TextWatcher, state: UpsertAddressViewState, field: InputField) {
    field.inputField.removeTextChangedListener(watcher)
    field.setState(state.labelState)
    field.inputField.addTextChangedListener(watcher)
}

private fun createAddressField(onEndIconClick: () -> Unit, context: Context): AddressInputField {
    val field = AddressInputField(context)
    field.setActionDoneListener { onAddressDone(field) }
    field.setEndIconClickListener(onEndIconClick)
    return field
}

private fun onAddressDone(field: AddressInputField) {
    field.clearFocus()
    KeyboardKt.hideKeyboard(field)
}

/**
 * This uses the same detach, apply, reattach order as the label field. Reattaching before setState
 * would let the watcher see the text changes setState makes, as if the user had typed them.
 */
private fun updateAddressField(watcher: TextWatcher, state: UpsertAddressViewState, field: AddressInputField) {
    field.inputField.removeTextChangedListener(watcher)
    field.setState(state.addressState)
    field.inputField.addTextChangedListener(watcher)
}

@Suppress("UNCHECKED_CAST")
private fun extraIdBlock(
    state: UpsertAddressViewState,
    onExtraIdResetClick: () -> Unit,
    extraIdTextChangedListener: TextWatcher,
    scope: j_2,
    composer: r_2,
    changed: Int,
) {
    if (d0_2.m()) {
        d0_2.q(
            -15801382, changed, -1,
            "com.jalveno.app.features.settings.ui.myaddresses.upsert.compose.UpsertAddressRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpsertAddressRoot.kt:127)"
        )
    }
    val extraIdState = state.extraIdState
    // A null extra id state produces an empty group, matching the false visibility flag passed in
    // by the caller.
    if (extraIdState == null) {
        composer.V(1707502575)
        composer.O()
    } else {
        composer.V(1707502576)
        val modifier = u3_2.h(m_2.a_5, 0.0f, 1, null)
        // The factory captures the reset callback, so a new factory is stored when that callback
        // changes. Otherwise the one from the first composition is reused.
        val iconClickChanged = composer.U(onExtraIdResetClick)
        var factory = composer.D()
        if (iconClickChanged || factory === r_2.a.a()) {
            factory = { ctx: Context -> createExtraIdField(onExtraIdResetClick, ctx) }
            composer.u(factory)
        }
        val fieldFactory = factory as (Context) -> AddressInputField
        // The extra id update depends only on the watcher and extraIdState, not the whole view
        // state. Changes elsewhere in the state therefore don't rebuild it.
        val updateInvalid = composer.F(extraIdTextChangedListener) or composer.F(extraIdState)
        var update = composer.D()
        if (updateInvalid || update === r_2.a.a()) {
            update = { field: AddressInputField -> updateExtraIdField(extraIdTextChangedListener, extraIdState, field) }
            composer.u(update)
        }
        androidx.compose.ui.viewinterop.e_2.b(fieldFactory, modifier, update as (AddressInputField) -> Unit, composer, 48, 0)
        composer.O()
    }
    if (d0_2.m()) {
        d0_2.p()
    }
}

private fun createExtraIdField(onEndIconClick: () -> Unit, context: Context): AddressInputField {
    val field = AddressInputField(context)
    field.setActionDoneListener { onExtraIdDone(field) }
    field.setEndIconClickListener(onEndIconClick)
    return field
}

private fun onExtraIdDone(field: AddressInputField) {
    field.clearFocus()
    KeyboardKt.hideKeyboard(field)
}

/**
 * The watcher is removed for the same reason as in the other two update functions. setState runs
 * with no listener attached.
 */
private fun updateExtraIdField(watcher: TextWatcher, state: AddressInputFieldState, field: AddressInputField) {
    field.inputField.removeTextChangedListener(watcher)
    field.setState(state)
    field.inputField.addTextChangedListener(watcher)
}

private fun restartUpsertAddressRoot(
    state: UpsertAddressViewState,
    labelTextChangedListener: TextWatcher,
    addressTextChangedListener: TextWatcher,
    extraIdTextChangedListener: TextWatcher,
    onCloseClick: () -> Unit,
    onCurrencyClick: () -> Unit,
    onAddressEndIconClick: () -> Unit,
    onExtraIdResetClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    changed: Int,
    composer: r_2,
    updateChanged: Int,
) {
    UpsertAddressRoot(
        state, labelTextChangedListener, addressTextChangedListener, extraIdTextChangedListener, onCloseClick,
        onCurrencyClick, onAddressEndIconClick, onExtraIdResetClick, onActionButtonClick, composer,
        r3_2.a(changed or 1)
    )
}
