package com.jalveno.app.ui.feature.checkinbox.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jalveno.app.ui.feature.checkinbox.R

private fun Fragment.launchEmailApp() {
    // ACTION_MAIN with CATEGORY_APP_EMAIL opens the mail app itself, not a compose screen.
    val intent = Intent(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_APP_EMAIL)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Without an email app this throws ActivityNotFoundException, so a toast is shown instead of
    // crashing.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.email_app_not_found, Toast.LENGTH_LONG).show()
    }
}

internal fun Fragment.openEmailApp() {
    launchEmailApp()
}
