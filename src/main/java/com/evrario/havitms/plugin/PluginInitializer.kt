package com.evrario.havitms.plugin

import android.app.Application
import com.solrodor.image.GlideImageLoader

/**
 * Sets up the plug-in libraries the app's screens load through: the Glide image loader.
 */
object PluginInitializer {
    fun init(application: Application) {
        GlideImageLoader().init(application)
    }
}
