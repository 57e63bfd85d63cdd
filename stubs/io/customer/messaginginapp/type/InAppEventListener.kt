// Stand-in for Customer.io's in-app message listener types (messaging-in-app, not served on Maven
// Central); the stand-in module never shows a message, so nothing calls it.
package io.customer.messaginginapp.type

interface InAppEventListener {
    fun messageShown(message: InAppMessage)
    fun messageDismissed(message: InAppMessage)
    fun errorWithMessage(message: InAppMessage)
    fun messageActionTaken(message: InAppMessage, actionValue: String, actionName: String)
}

class InAppMessage
