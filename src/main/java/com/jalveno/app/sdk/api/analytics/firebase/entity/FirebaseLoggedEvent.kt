package com.jalveno.app.sdk.api.analytics.firebase.entity

/** One call made to Firebase Analytics: the event (or setter) name and the params it carried. */
data class FirebaseLoggedEvent(
    val eventName: String,
    val params: Map<String, Any?>,
)
