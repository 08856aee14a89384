package com.evrario.lib.nxdesign.imguploader

import android.app.Activity
import android.view.WindowManager
import java.util.WeakHashMap

/**
 * Readies an activity for the uploader's full-screen pages: attach() measures its status bar,
 * bind() lets the pages draw under it, and getStatusBarHeight() gives the height the pages keep free at
 * their top.
 */
object ImageUploadHelper {
    private val statusBarHeights = WeakHashMap<Activity, Int>()

    @JvmStatic
    fun attach(activity: Activity) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeights[activity] = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun bind(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /** the status-bar height (px) measured by attach(), 0 before */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int = statusBarHeights[activity] ?: 0
}
