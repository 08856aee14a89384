package com.evrario.havitms.upgrade

import com.evrario.havitms.model.VersionModel

/**
 * Hands a newer version over to the upgrade screen.
 */
object UpgradeManager {
    fun handleUpgrade(ver: VersionModel?) {
        if (ver?.url.isNullOrEmpty()) {
            return
        }
        UpgradeActivity.start(ver!!)
    }
}
