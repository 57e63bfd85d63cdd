/*
 * Optional URI whose id query parameter selects a story to open.
 */
package com.jalveno.app.widget.stories.ui

import android.net.Uri

data class DeeplinkData(val deeplinkUri: Uri?)
