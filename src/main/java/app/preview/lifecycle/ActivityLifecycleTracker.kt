/*
 * Turns activity lifecycle callbacks into a stream of LifecycleStateChange values for other code
 * to collect. Once register hooks the tracker into the Application, each callback except
 * save-instance-state emits a change to a shared flow. That flow replays the latest change.
 * collectStates runs the caller's block in the tracker's coroutine scope and hands it that flow,
 * so a collector gets the most recent change even if it subscribes late.
 */
package app.preview.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import m40.Higher

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private val scope = Higher.instance.coroutines().scope()

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * tryEmit never suspends, so the callbacks don't block. With one replay slot and no extra
     * buffer, a change is dropped if a collector hasn't taken the previous one.
     */
    private fun dispatch(activity: Activity, event: Lifecycle.Event, bundle: Bundle? = null) =
        events.tryEmit(LifecycleStateChange(WeakReference(activity), event, bundle))

    // Replays the latest lifecycle change to new collectors
    private val events = MutableSharedFlow<LifecycleStateChange>(1)
    /**
     * Each call launches a separate coroutine, so two calls give two independent collectors of the
     * same flow.
     */
    fun collectStates(block: suspend CoroutineScope.(SharedFlow<LifecycleStateChange>) -> Unit) {
        scope.launch {
            block.invoke(this, events)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatch(
            activity,
            Lifecycle.Event.ON_CREATE,
            savedInstanceState
        )
    }

    override fun onActivityStarted(activity: Activity) {
        dispatch(
            activity,
            Lifecycle.Event.ON_START,
        )
    }

    override fun onActivityResumed(activity: Activity) {
        dispatch(
            activity,
            Lifecycle.Event.ON_RESUME,
        )
    }

    override fun onActivityPaused(activity: Activity) {
        dispatch(
            activity,
            Lifecycle.Event.ON_PAUSE,
        )
    }

    override fun onActivityStopped(activity: Activity) {
        dispatch(
            activity,
            Lifecycle.Event.ON_STOP,
        )
    }

    /**
     * Saving instance state emits nothing, so collectors never see the outState bundle.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        dispatch(
            activity,
            Lifecycle.Event.ON_DESTROY,
        )
    }
}
