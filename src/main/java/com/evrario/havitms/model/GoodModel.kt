package com.evrario.havitms.model

import com.evrario.lib.nxdesign.imguploader.view.UrlModel

/** A goods line of the waybill, and the exception reasons reported for it (Gson-stored). */
class GoodModel {
    var sku_no: String? = null
    var sku_no_str: String? = null
    var sku_name: String? = null
    var order_id: String? = null
    var order_no: String? = null
    var reason: List<ReasonModel> = ArrayList()
}

/**
 * One exception reason of a goods line: reason_id "1" surplus, "2" lack, "3" damaged, "4"
 * rejected; count, and for the last ones how many are taken back and sent again.
 */
class ReasonModel {
    var reason_id: String = ""
    var reason_name: String? = null
    var count: Int? = null
    var back_count: Int? = null
    var again_count: Int? = null
}

/** a recycled-material item handed back at the station */
class InventoryModel {
    var sku_id: String = ""
    var sku_name: String? = null
    var count: Int = 0
}

/** the image-upload answer: the url of the stored picture */
class MyResponseClass : UrlModel {
    private val url: String? = null

    override fun getUrl(): String? = url
}
