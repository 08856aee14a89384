package com.evrario.havitms.model

/**
 * A newer app version: its name, notes, size, APK url, and isForce "1" when it must be installed.
 */
class VersionModel {
    var version: String? = null
    var desc: String? = null
    var size: String? = null
    var url: String? = null
    var isForce: String? = null
}
