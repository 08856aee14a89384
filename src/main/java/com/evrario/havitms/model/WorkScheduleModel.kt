package com.evrario.havitms.model

import com.evrario.havitms.R

/** one task of a schedule day with its stations per city (arriveTimeStamp in seconds) */
class WorkScheduleDetailTaskModel {
    var periodTime: String? = null
    var lineCode: String? = null
    var totalTime: String? = null
    var totalDistance: String? = null
    var cityStations: List<CityStationItem>? = null
}

class CityStationItem {
    var cityId: String? = null
    var cityName: String? = null
    var subStations: List<RouteStationItem>? = null
}

class RouteStationItem {
    var lineSort: String? = null
    var stationName: String? = null
    var arriveTimeStamp: String? = null
}

/** A row of a schedule or history page; layout is the row's data-binding layout. */
abstract class WorkScheduleModel(val layout: Int)

class WorkScheduleTitleModel(val title: String) : WorkScheduleModel(R.layout.item_workschedule_title)
class WorkScheduleInfoModel(val name: String, val value: String) : WorkScheduleModel(R.layout.item_workschedule_info)
class WorkScheduleSplitLine1 : WorkScheduleModel(R.layout.item_workschedule_split_1)
class WorkScheduleSubTitleModel(val left: String, val right: String) : WorkScheduleModel(R.layout.item_workschedule_sub_title)
class WorkScheduleCitySiteModel(val cityId: String, val cityName: String) : WorkScheduleModel(R.layout.item_workschedule_city_site)
class WorkScheduleRouteSiteModel(val lineSort: String, val stationName: String, val time: String) : WorkScheduleModel(R.layout.item_workschedule_route_site)
