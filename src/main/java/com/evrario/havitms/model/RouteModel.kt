package com.evrario.havitms.model

/**
 * One stop of a waybill's route as the route list shows it. sort is the 0-based stop index; eta
 * is in seconds.
 */
class RouteModel {
    var sort: String? = null
    var routeStatus: RouteStatus? = null
    var cityName: String? = null
    @get:JvmName("getIsLoad")
    var isLoad: Boolean = false
    @get:JvmName("getIsUnload")
    var isUnload: Boolean = false
    var eta: String? = null
    var name: String? = null
    var shouldShowNormalLine: Boolean = false
    var shouldShowMargin: Boolean = false
}

/** the route list of one waybill */
class TaskModel {
    var routeList: ArrayList<RouteModel>? = null
}
