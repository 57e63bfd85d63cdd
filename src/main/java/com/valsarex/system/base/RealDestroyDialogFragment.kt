package com.valsarex.system.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment

public open class RealDestroyDialogFragment : AppCompatDialogFragment(), RealDestroyOwner {
    private var destroyListener: RealDestroyListener? = null
    private var stateSaved: Boolean = false

    public open fun getDestroyListener(): RealDestroyListener? {
        return destroyListener
    }

    public open fun notifyDestroyListener() {
        getDestroyListener()?.onDestroyed()
    }

    override fun setDestroyListener(listener: RealDestroyListener) {
        destroyListener = listener
    }

    /**
     * Notifies only on a final destroy: the activity is finishing, or this fragment or an ancestor
     * is being removed. A destroy after onSaveInstanceState is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        //Check if activity is finishing (press back)
        if (requireActivity().isFinishing) {
            notifyDestroyListener()
        } else {
            val wasStateSaved = stateSaved
            // Cleared before the early return so a saved state never leaks into a later destroy
            // check.
            stateSaved = false
            // We're going to state save. Not a real destroy, ignore.
            if (wasStateSaved) {
                return
            }
            // Check if parent views are removing
            var parent: Fragment? = parentFragment
            var isParentRemoving = false
            // Stops at the first removing ancestor or at the top of the hierarchy.
            while (!isParentRemoving && parent != null) {
                isParentRemoving = parent.isRemoving
                parent = parent.parentFragment
            }
            // If it's real or me or an ancestor is being removed, we're really destroyed
            if (isRemoving || isParentRemoving) {
                notifyDestroyListener()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // At this point, we can no longer state save
        stateSaved = false
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set after super. onStart and onResume clear it, so only a destroy that follows a save
        // without a restart is skipped.
        stateSaved = true
    }

    public override fun onStart() {
        super.onStart()
        // At this point, we can no longer state save
        stateSaved = false
    }

}
