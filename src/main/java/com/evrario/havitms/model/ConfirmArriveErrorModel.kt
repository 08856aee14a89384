package com.evrario.havitms.model

/**
 * The answer to a confirmed arrival: an empty waybill_id when it was taken; otherwise the waybill
 * that must be delivered first, and why.
 */
class ConfirmArriveErrorModel {
    var waybill_id: String = ""
    var desc: String? = null
}
