package com.evrario.havitms.model

/**
 * The envelope of every back-end answer: errno (0 is success), errmsg, data, the server time st
 * (seconds) and, when a newer version is out, ver.
 */
class MotherResultModel<T> {
    var errno: Int = 0
    var errmsg: String? = null
    var data: T? = null
    var st: Long? = null
    var ver: VersionModel? = null
}
