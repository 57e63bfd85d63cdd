package com.jalveno.app.ui.feature

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.jalveno.app.R
import com.jalveno.app.runFor
import com.jalveno.app.features.settings.ui.main.SettingsFragment
import com.jalveno.app.ui.AppActivity
import com.jalveno.app.visibleScreen
import org.robolectric.android.controller.ActivityController

/**
 * Signs [email] up as a user does: Settings' "Log in or sign up", the e-mail, Continue, the confirmation link the
 * stand-in mailed opened in the app, then back to Settings, signed in.
 */
fun signUp(app: ActivityController<AppActivity>, email: String) {
    clickOn(text(R.string.Settings_Title))
    runUntil { shows(text(R.string.Settings_Login)) }
    clickOn(text(R.string.Settings_Login))
    runUntil { shows(text(R.string.sign_up_title)) }
    typeInto(0, email)
    clickOn(text(R.string.sign_up_title))
    runUntil { layout(); shows(text(R.string.check_inbox_title)) }
    val code = AppJourney.server.auth.lastMail(email)
    app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exchangeapp://exchange.example/auth/confirm/?cc=$code&ce=$email")))
    runUntil(10_000) { visibleScreen(app.get()) is SettingsFragment }
    runFor(1_000)
}

/** Lays every Compose root out again, as a display frame would (the host draws none): lists load what comes into view. */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
fun layout() {
    fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }
    val windows = WindowManagerGlobal.getInstance()
    windows.viewRootNames.mapNotNull(windows::getRootView).flatMap(::roots).forEach { it.measureAndLayoutForTest() }
}

/** Types [value] into the [index]-th Compose text field on screen. */
fun typeInto(index: Int, value: String) {
    nodes().filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    runFor(300)
}

/** The classic text fields on screen (the app's input views), top window last. */
fun editTexts(): List<EditText> {
    fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
    val windows = WindowManagerGlobal.getInstance()
    return windows.viewRootNames.mapNotNull(windows::getRootView).filter { it.isShown }.flatMap(::views)
        .filterIsInstance<EditText>().filter { it.isShown }
}
