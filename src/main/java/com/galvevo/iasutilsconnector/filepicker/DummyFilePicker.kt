/*
 * Implements IFilePicker with no behaviour: every method is empty, and onBackPressed returns
 * false.
 */
package com.galvevo.iasutilsconnector.filepicker

import android.content.Context
import androidx.fragment.app.FragmentManager

class DummyFilePicker : IFilePicker {
    override fun show(
        context: Context?,
        fragmentManager: FragmentManager?,
        containerId:Int,
        callback: OnFilesChooseCallback?
    ) {
    }

    /**
     * Returning false reports that this picker did not handle the back press.
     */
    override fun onBackPressed(): Boolean = false

    override fun permissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    override fun setPickerSettings(settings: String?) {
    }

    override fun close() {
    }
}
