/*
 * Renders the feedback form screen. A close button sits in a fixed top bar, and a submit button
 * floats at the bottom. Between them a scrolling column shows the title, tag picker, comment field
 * and an optional email field. Everything shown comes from FeedbackFormViewState, and every user
 * action is passed to the caller's lambdas. Keyboard handling runs through one scroll state and a
 * shared focus manager: the form scrolls to its end when the keyboard opens or the comment grows,
 * and background taps or Done actions dismiss the keyboard.
 */
package com.jalveno.app.ui.feature.feedback.form.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.base.presentation.compose.scrollToEnd
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.inputs.EmailInput
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.feedback.form.R
import com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormViewState
import com.jalveno.app.widget.feedback.comment.FeedbackCommentState
import com.jalveno.app.widget.feedback.comment.FeedbackCommentWidget
import com.jalveno.app.widget.feedback.tags.FeedbackTagsState
import com.jalveno.app.widget.feedback.tags.FeedbackTagsWidget
import keyboard.rememberKeyboardVisibility
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.LocalScreenPadding

/**
 * Stateless form: every edit goes out through a callback, and the email section is shown only when
 * state.emailState is not null.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun FeedbackForm(
    state: FeedbackFormViewState,
    onBackClick: () -> Unit,
    onTagsChanged: (FeedbackTagsState) -> Unit,
    onCommentChanged: (FeedbackCommentState) -> Unit,
    onSubmitClick: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onEmailClear: () -> Unit,
) {
    // The controller can be null, so every hide call uses a safe call; the background tap and both
    // Done actions share it with the focus manager.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Remembering the source keeps one instance across recompositions; with indication set to
    // null, tapping the background shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // This scope belongs to the composition, so launched scrolls are cancelled when the form
    // leaves it; the size callback is not a suspend context, so scrolling from there has to go
    // through launch.
    val scope = rememberCoroutineScope()

    // The clickable modifier covers the whole outer column, so any tap the inputs do not consume
    // reaches the keyboard-dismiss handler.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .imePadding()
            .semantics { testTagsAsResourceId = true }
            .background(colorResource(R.color.feedback_form_background))
            // Tapping outside the inputs hides the keyboard and drops focus
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                keyboardController?.hide()
                // With force set to true, focus is cleared even when the focused element would
                // otherwise keep it, so the email error rule below sees focus leave.
                focusManager.clearFocus(force = true)
            }
    ) {
        // The top bar sits outside the scroll area, so the close action stays visible while the
        // form scrolls.
        TopNav(
            navigationIcon = { Close(onClick = onBackClick) },
        )

        // The content lambda receives the measured size of the floating buttons. The submit button
        // is always enabled; its look comes from state.buttonState.
        ScaffoldLayout(
            Modifier.fillMaxSize(),
            floatingButtons = {
                PrimaryButtonL(
                    text = stringResource(R.string.feedback_form_submit),
                    modifier = Modifier
                        .padding(paddingWithDimensions(LocalScreenPadding.current, bottom = 16.dp, horizontal = 16.dp))
                        .fillMaxWidth(),
                    state = state.buttonState,
                    enabled = true,
                    onClick = onSubmitClick
                )
            }
        ) { bottomButtonHeight ->
            val scrollState = rememberScrollState()
            // Read through a delegate, so the keyed effect below restarts each time visibility
            // flips.
            val isKeyboardVisible by rememberKeyboardVisibility()
            // Bring the end of the form into view when the keyboard opens
            LaunchedEffect(isKeyboardVisible) {
                // Only the opening edge scrolls; closing the keyboard leaves the scroll position
                // where it is.
                if (isKeyboardVisible) {
                    scrollState.scrollToEnd()
                }
            }

            // The bottom padding converts the button's pixel height to dp. For example, 168 px at
            // density 3 gives 56 dp, so the total bottom padding is 72 dp and the last field can
            // scroll clear of the button.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(paddingWithDimensions(LocalScreenPadding.current, top = 16.dp,
                        // Leave room for the sticky bottom button
                        bottom = 16.dp + with(LocalDensity.current) { bottomButtonHeight.height.toDp() },
                        horizontal = 16.dp,))
            ) {
                // The title and tags title are converted by asString, while the other section
                // headings come from fixed string resources.
                Text(
                    text = asString(state.title),
                    color = colorResource(R.color.feedback_form_text),
                    style = AppTheme.typography.headline,
                )

                Text(
                    text = asString(state.tagsTitle),
                    modifier = Modifier.padding(top = 24.dp),
                    color = colorResource(R.color.feedback_form_text),
                    style = AppTheme.typography.body,
                )

                // The tag widget is built from params held in the view state and reports its whole
                // new state upward, so the selection is kept by the caller.
                FeedbackTagsWidget(
                    params = state.tagsWidgetParams,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    onStateChanged = onTagsChanged,
                )

                Text(
                    text = stringResource(R.string.feedback_form_comment_title),
                    modifier = Modifier.padding(top = 32.dp),
                    color = colorResource(R.color.feedback_form_text),
                    style = AppTheme.typography.body,
                )

                // The comment's Done action hides the keyboard and clears focus without force,
                // unlike the background tap.
                FeedbackCommentWidget(
                    params = state.commentWidgetParams,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }
                    ),
                    onSizeChanged = { oldVal, newVal ->
                        // Keep the end of the growing comment in view
                        if (newVal > oldVal) {
                            // Only growth scrolls: a change from 3 to 4 lines launches
                            // scrollToEnd, while a change from 4 to 3 does nothing.
                            scope.launch {
                                scrollState.scrollToEnd()
                            }
                        }
                    },
                    onStateChanged = onCommentChanged,
                )

                // Copying the property into a local val lets the null check below smart-cast it
                // for the rest of the block.
                val email = state.emailState
                // When emailState is null, no email heading or input is composed, so nothing is
                // reported through onEmailChanged or onEmailClear.
                if (email != null) {
                    Text(
                        text = stringResource(R.string.feedback_form_email_title),
                        modifier = Modifier.padding(top = 32.dp),
                        color = colorResource(R.color.feedback_form_text),
                        style = AppTheme.typography.body,
                    )

                    // Because this flag is remembered inside the conditional block, it resets to
                    // false if the email section leaves composition and later returns.
                    var focused by remember { mutableStateOf(false) }

                    // The error is hidden while the address is being edited
                    val emailState = if (focused) email.copy(isError = false, errorText = null) else email

                    // If email carries isError true with some errorText, the input shows neither
                    // while focused; once focus leaves, the unmodified state with its error is
                    // passed again.
                    EmailInput(
                        state = emailState,
                        modifier = Modifier
                            .padding(paddingWithDimensions(LocalScreenPadding.current, top = 8.dp))
                            .onFocusChanged { focused = it.isFocused },
                        imeAction = ImeAction.Done,
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }
                        ),
                        onClear = onEmailClear,
                        onValueChange = onEmailChanged,
                    )
                }
            }
        }
    }
}
