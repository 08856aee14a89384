package com.evrario.havitms.model

/**
 * The signed-in driver.
 */
class UserInfoModel {
    var driverName: String? = null
    var servicePhone: String? = null
    var driverImage: String? = null
    /** seconds; the first month the history picker offers */
    var createTime: String? = null
    var passUid: String? = null
}
