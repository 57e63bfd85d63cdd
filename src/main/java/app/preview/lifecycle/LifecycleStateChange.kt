/*
 * One lifecycle event for a weakly referenced activity, with any saved-state bundle that came with
 * it.
 */
package app.preview.lifecycle

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

data class LifecycleStateChange(
    val activity: WeakReference<Activity>,
    val event: Lifecycle.Event,
    val bundle: Bundle?
)
