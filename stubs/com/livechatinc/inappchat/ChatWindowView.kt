// Stand-in for LiveChat's in-app chat view (com.livechatinc:inappchat, not served on Maven Central):
// a plain, empty view. No chat is loaded and no agent is reached; it only keeps the window's shown or
// hidden state and reports its changes, so a screen hosting it can open and leave.
package com.livechatinc.inappchat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.livechatinc.inappchat.models.NewMessageModel

class ChatWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var listener: ChatWindowEventsListener? = null
    private var initialized = false
    private var windowVisible = false

    fun setUpWindow(config: ChatWindowConfiguration) = Unit

    fun setUpListener(listener: ChatWindowEventsListener) {
        this.listener = listener
    }

    fun initialize() {
        initialized = true
    }

    fun isInitialized(): Boolean = initialized

    fun showChatWindow() {
        if (!windowVisible) {
            windowVisible = true
            listener?.onChatWindowVisibilityChanged(true)
        }
    }

    /** Hides a shown window (true), else leaves the back press to the host (false). */
    fun onBackPressed(): Boolean {
        if (!windowVisible) return false
        windowVisible = false
        listener?.onChatWindowVisibilityChanged(false)
        return true
    }

    /** No file picker is ever started here, so no result is this view's. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    interface ChatWindowEventsListener {
        fun onChatWindowVisibilityChanged(visible: Boolean)
        fun onNewMessage(message: NewMessageModel?, windowVisible: Boolean)
        fun onStartFilePickerActivity(intent: Intent?, requestCode: Int)
        fun onError(errorType: ChatWindowErrorType?, errorCode: Int, errorDescription: String?): Boolean
        fun handleUri(uri: Uri?): Boolean
    }
}

class ChatWindowConfiguration(
    licenceNumber: String,
    groupId: String?,
    visitorName: String?,
    visitorEmail: String?,
    customParams: Map<String, String>?,
)

/** Kinds of chat errors; the stand-in never reports one. */
enum class ChatWindowErrorType
