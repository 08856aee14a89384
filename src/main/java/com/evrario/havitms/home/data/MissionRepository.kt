package com.evrario.havitms.home.data

import com.evrario.havitms.base.ResponseStatus

/** Fetches the driver's waybills for the mission drawer, reporting each state of the request. */
class MissionRepository {
    fun fetchMissionList(listener: (ResponseStatus) -> Unit) {
        MissionListRequest().subscribe(listener)
    }
}
