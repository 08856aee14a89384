/*
 * Holds app-wide state for the dialogs: init stores an Application, a theme color value and a
 * cursor resource id, and the getters read them back. getThemeColor, getThemeCursorDrawable and
 * getVibrator first call checkInit, which throws until an application and a non-zero color are
 * stored; dp2px needs only the application. The getBuilder methods create builders for the dialog
 * fragments.
 */
package com.evrario.lib.nxdesign.dialog

import android.app.Application
import android.content.Context
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity
import com.evrario.lib.nxdesign.dialog.dialogfragment.SFInputAutoConfirmDialogFragment
import com.evrario.lib.nxdesign.dialog.dialogfragment.SFInputConfirmDialogFragment
import com.evrario.lib.nxdesign.dialog.dialogfragment.SFMessageConfirmDialogFragment

object NXDialog {

    private var application: Application? = null


    private var cursorResId = 0

    private var color = 0

    fun getThemeColor(): Int {
        checkInit()
        return color
    }

    /**
     * Convert dp to px
     * according to current device display.
     * @param dpValue value in dp
     * @return value in px
     */
    fun dp2px(dpValue: Float): Int {
        // Throws if init has not run yet, and unlike the other getters it does not need a color.
        val application = application ?: throw IllegalAccessException()
        // If resources or displayMetrics is null, the density is 0, so every input gives 0.
        val density: Float = application.resources?.displayMetrics?.run {
            density
        } ?: 0f
        // Adding 0.5 before truncating rounds non-negative results to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (dpValue * density + 0.5f).toInt()
    }

    fun getBuilderMessageConfirm(
        fragmentActivity: FragmentActivity
    ): SFMessageConfirmDialogFragment.MessageConfirmBuilder {
        return SFMessageConfirmDialogFragment.MessageConfirmBuilder(fragmentActivity)
    }

    fun getBuilderInputConfirm(
        fragmentActivity: FragmentActivity,
        title: CharSequence? = null
    ): SFInputConfirmDialogFragment.AbsBuilder {
        // Only null picks the builder without a title, so an empty title still uses
        // BuilderWithTitle.
        return if (title == null) {
            SFInputConfirmDialogFragment.BuilderWithoutTitle(fragmentActivity)
        } else {
            SFInputConfirmDialogFragment.BuilderWithTitle(fragmentActivity, title)
        }
    }

    fun getBuilderInputAutoConfirm(
        fragmentActivity: FragmentActivity
    ): SFInputAutoConfirmDialogFragment.Builder {
        return SFInputAutoConfirmDialogFragment.Builder(fragmentActivity)
    }

    private fun checkInit() {
        // A color of 0 counts as not initialized, so calling init with 0 still fails here.
        if (application == null || color == 0) {
            throw Exception("Theme color is not inited!!!")
        }
    }

    /**
     * Arguments are not checked, and a later call replaces the earlier values.
     */
    fun init(applicationContext: Application, colorResId: Int, cursorResId: Int) {
        this.application = applicationContext
        this.color = colorResId
        this.cursorResId = cursorResId
    }


    fun getThemeCursorDrawable(): Int {
        checkInit()
        return cursorResId
    }


    fun getVibrator(): Vibrator {
        checkInit()
        // checkInit has already confirmed that application is non-null, so the !! holds here.
        return application!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }


}
