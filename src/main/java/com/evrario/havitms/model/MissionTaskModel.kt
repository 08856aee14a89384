package com.evrario.havitms.model

/**
 * A waybill's return to the warehouse: where the warehouse is ("lat, lng"), when the truck is
 * expected, and the baskets it brings back per kind with their stations.
 */
class MissionTaskModel {
    var storageCoordinate: String? = null
    var storageAddress: String? = null
    var expectDoneTime: String? = null
    var feedbackTotal: List<FeedbackTotalItem>? = null
}

class FeedbackTotalItem {
    var basketName: String? = null
    var cntIn: Int = 0
    var stations: List<BackWHDetailContent2> = ArrayList()
}

/** the head of the return-to-warehouse page */
data class BackWHDetailHeader(
    val title: String,
    val address: String?,
    val time: String?,
    val longitude: String,
    val latitude: String
)

/** one kind of basket and how many come back */
data class BackWHDetailContent1(val name: String?, val value: String, val expanded: Boolean = false)

/** one station's share of a kind of basket */
data class BackWHDetailContent2(val name: String?, val value: String?)
