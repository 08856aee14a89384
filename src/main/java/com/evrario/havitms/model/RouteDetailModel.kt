package com.evrario.havitms.model

import java.io.Serializable

/** A station of a waybill in detail: times (seconds), contact, loads and, once left, the delivery. */
class RouteDetailModel {
    var basicInfo: BasicInfo? = null
    var loadInfo: ArrayList<LoadInfoModel>? = null
    var unloadInfo: ArrayList<LoadInfoModel>? = null
    var payInfo: PayInfoModel? = null
    var unloadOrderList: ArrayList<UnloadOrderModel>? = null
    var unpackTypeList: ArrayList<UnpackTypeModel>? = null

    class BasicInfo : CargoPlaceUrls() {
        var routeStatus: RouteStatus? = null
        var stationName: String? = null
        var lat: String? = null
        var lng: String? = null
        var expectLeaveTime: String? = null
        var expectArriveTime: String? = null
        var actualArriveTime: String? = null
        var actualLeaveTime: String? = null
        var phone: String? = null
        var waybillId: String? = null
        var cretificates: ArrayList<String>? = null
    }
}

/** The delivery handed over at a station: photos, recycled material, exceptions and remark. */
class PayInfoModel {
    var imgs: List<String>? = null
    var recycleList: ArrayList<RecycleInfoModel>? = null
    var exceptions: ArrayList<ExceptionInfoModel>? = null
    var remark: String? = null
}

class RecycleInfoModel {
    var skuName: String? = null
    var count: String? = null
}

/** one exception goods line of a delivery */
class ExceptionInfoModel {
    var skuName: String? = null
    var orderNo: String? = null
    var reasonName: String? = null
    var count: String? = null
}

/** An order unloaded at a station and the arrival photos per unpack type. */
class UnloadOrderModel : Serializable {
    var orderNo: String? = null
    var orderId: String? = null
    var unpackType: String? = null
    var photoList: ArrayList<PhotoModel>? = null

    class PhotoModel : Serializable {
        var unpackType: String? = null
        var urlList: ArrayList<String>? = null
    }
}

class UnpackTypeModel : Serializable {
    var type: String? = null
    var name: String? = null
}

/**
 * The cargo-place pictures and video of a station, and the tip text that counts them.
 */
open class CargoPlaceUrls {
    var devicePosUrl: ArrayList<String>? = null
    var deviceAroundUrl: ArrayList<String>? = null
    var stationVideoUrl: ArrayList<String>? = null

    fun cargoEntryTipText(): CharSequence {
        val pictures = (devicePosUrl?.size ?: 0) + (deviceAroundUrl?.size ?: 0)
        val videos = stationVideoUrl?.size ?: 0
        return "货位提示：${pictures}张图片，${videos}个视频"
    }
}
