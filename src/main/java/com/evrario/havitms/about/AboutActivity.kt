/*
 * Shows the settings screen, titled "设置" (settings), with the app's version name from DeviceInfo
 * placed after "版本 " (version).
 */
package com.evrario.havitms.about

import android.os.Bundle
import android.widget.TextView
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseTitleActivity
import com.evrario.havitms.base.device.DeviceInfo

/** Settings and about: the app's version. */
class AboutActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        titleName = "设置"
        super.onCreate(savedInstanceState)
        initContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.tvVersion).text = "版本 " + DeviceInfo.getInstance(this).versionName
    }
}
