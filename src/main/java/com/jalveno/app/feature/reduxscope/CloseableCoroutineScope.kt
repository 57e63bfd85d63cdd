/*
 * Gives a ReduxCoroutineScope a close() that cancels the context's Job, which stops every
 * coroutine launched in it.
 */
package com.jalveno.app.feature.reduxscope

import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : Closeable, ReduxCoroutineScope {

    override fun close() {
        coroutineContext.cancel()
    }
}
