package com.evrario.havitms.model

/** the transports of one day of a history month */
class HistoryTaskModel {
    var date: String? = null
    var singleDateList: List<HistoryTaskItemModel>? = null
}

class HistoryTaskItemModel {
    var date: String? = null
    var transportId: String? = null
    var transportCode: String? = null
    var lineCode: String? = null
    var stationCount: String? = null
}

/** a message of the message list; hasRead "2" once read */
class MessageModel {
    var title: String? = null
    var content: String? = null
    var time: String? = null
    var url: String? = null
    var hasRead: String? = null
}

/** a waybill card of the mission drawer; waybillStatus "1000" is shown in orange */
class MissionListModel {
    var waybillId: String? = null
    var lineCode: String? = null
    var waybillStatus: String? = null
    var waybillStatusStr: String? = null
    var startDay: String? = null
    var firstStationName: String? = null
    var isSelected: Boolean = false
}

/** the driver's figures shown when there is no task */
class Statistics {
    var monthTaskCount: Int = 0
    var monthStationCount: Int = 0
    var totalTaskCount: Int = 0
}

/** the waybill not started yet, if any, and the driver's figures */
class UnStartTaskModel {
    var waybillId: String? = null
    var lineCode: String? = null
    var startTime: String? = null
    var firstStationName: String? = null
    var statistics: Statistics? = null
}
