/*
 * Holds the support screen's resource-backed texts and image resource id.
 */
package com.jalveno.app.ui.feature.chatsupport.ui

import com.jalveno.app.base.resources.TextResource

data class ChatSupportViewState(
    val text: TextResource,
    val description: TextResource,
    val imageId: Int,
    val buttonText: TextResource,
)
