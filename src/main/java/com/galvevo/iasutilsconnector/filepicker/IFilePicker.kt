/*
 * Contract for a file picker shown into a fragment container, with hooks for back presses,
 * permission results, a settings string and closing.
 */
package com.galvevo.iasutilsconnector.filepicker

import android.content.Context
import androidx.fragment.app.FragmentManager

interface IFilePicker {
    fun show(context: Context?,fragmentManager: FragmentManager?, containerId: Int, callback: OnFilesChooseCallback?)

    fun onBackPressed(): Boolean

    fun permissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    fun setPickerSettings(settings: String?)

    fun close()
}
