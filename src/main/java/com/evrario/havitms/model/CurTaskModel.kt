package com.evrario.havitms.model

/**
 * The task on the driver's screen: the waybill, the station the truck is bound for or stands at,
 * and the one after it. Times are seconds.
 */
class CurTaskModel {
    var detail: Detail? = null
    var curStation: Station? = null
    var nextStation: NextStation? = null

    class Detail {
        var waybillId: String? = null
        var lineCode: String? = null
        var remainCount: Int = 0
    }

    class NextStation {
        var stationName: String? = null
        var eta: String? = null
    }

    class Station : CargoPlaceUrls() {
        var lineSort: String? = null
        var stationName: String? = null
        var certs: ArrayList<String>? = null
        var lat: String? = null
        var lng: String? = null
        var routeStatus: RouteStatus? = null
        var eta: String? = null
        var etd: String? = null
        var loadInfo: ArrayList<LoadInfoModel>? = null
        var unloadInfo: ArrayList<LoadInfoModel>? = null
        var unloadOrderList: ArrayList<UnloadOrderModel>? = null
        var unpackTypeList: ArrayList<UnpackTypeModel>? = null
        /** 1: the box codes are scanned before the hand-over */
        var showScan: Int = 0
        /** the box codes expected at this station */
        var boxCode: ArrayList<String>? = null
    }
}
