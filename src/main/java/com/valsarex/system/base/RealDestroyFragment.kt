package com.valsarex.system.base

import android.os.Bundle
import androidx.fragment.app.Fragment

open class RealDestroyFragment : Fragment, RealDestroyOwner {
    private var destroyListener: RealDestroyListener? = null
    private var stateSaved: Boolean = false

    constructor()

    /**
     * The layout id goes to Fragment, which inflates it unless onCreateView is overridden.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    open fun getDestroyListener(): RealDestroyListener? {
        return destroyListener
    }

    open fun notifyDestroyListener() {
        getDestroyListener()?.onDestroyed()
    }

    override fun setDestroyListener(listener: RealDestroyListener) {
        destroyListener = listener
    }

    /**
     * The listener fires only when the activity finishes or this fragment or an ancestor is
     * removed. A destroy following a state save is treated as temporary.
     */
    override fun onDestroy() {
        super.onDestroy()
        //Check if activity is finishing (press back)
        if (requireActivity().isFinishing) {
            notifyDestroyListener()
        } else {
            val wasStateSaved = stateSaved
            // Reset on every destroy so the flag cannot suppress a later real destroy.
            stateSaved = false
            // We're going to state save. Not a real destroy, ignore.
            if (wasStateSaved) {
                return
            }
            // Check if parent views are removing
            var parent: Fragment? = parentFragment
            var isParentRemoving = false
            // Climbs parents until one is removing or the root is passed.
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

    override fun onResume() {
        super.onResume()
        // At this point, we can no longer state save
        stateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the next destroy as temporary unless onStart or onResume runs first.
        stateSaved = true
    }

    override fun onStart() {
        super.onStart()
        // At this point, we can no longer state save
        stateSaved = false
    }

}
