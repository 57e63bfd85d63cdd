/*
 * Shows a dialog offering two choices, the camera or picking from the phone, and reports the
 * choice to a listener as 1 or 2. Create it through newInstance, which stores the listener.
 * onCreateView inflates the layout and routes clicks on both option views to onClick, which calls
 * the listener and then dismisses the dialog.
 */
package com.calrelor.surveymonkeyandroidsdk

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calrelor.surveymonkeyandroidsdk.databinding.FragmentMediaSourceBinding
import com.calrelor.surveymonkeyandroidsdk.listener.MediaSelectionListener

class MediaSourceDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, and the !! reads there rely on the assignment just before them.
     */
    private var mBinding: FragmentMediaSourceBinding? = null
    private var mMediaSelectionListener: MediaSelectionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentMediaSourceBinding.inflate(inflater)
        mBinding!!.selectCamera.setOnClickListener(this)
        mBinding!!.selectFromPhone.setOnClickListener(this)
        setCancelable(false) // the dialog can only be closed by picking an option
        return mBinding!!.root
    }

    override fun onClick(v: View) {
        // Clicks from any other view id match no branch and leave the dialog open.
        when (v.id) {
            R.id.select_camera -> {
                Log.d("Camera selected", "Camera selected")
                mMediaSelectionListener?.onMediaOptionSelected(1) // Camera Clicked
                // Because dismiss comes after the callback, the listener runs while the dialog is
                // still showing.
                dismiss()
            }
            R.id.select_from_phone -> {
                Log.d("Phone selected", "Phone selected")
                mMediaSelectionListener?.onMediaOptionSelected(2) // Gallery Clicked
                dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: MediaSelectionListener): MediaSourceDialogFragment {
            val dialogFragment = MediaSourceDialogFragment()
            // The listener is set only here, and onClick skips the callback when it is null,
            // as happens after the fragment is recreated.
            dialogFragment.mMediaSelectionListener = listener
            return dialogFragment
        }
    }
}
