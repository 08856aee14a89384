package com.evrario.havitms.manager

import com.evrario.havitms.base.SinglePageOnSubscribeListener
import com.evrario.havitms.home.data.CurrentTaskRequest
import com.evrario.havitms.model.CurTaskListModel
import com.evrario.havitms.model.CurTaskModel
import com.evrario.havitms.model.MotherResultModel

/**
 * Fetches the driver's current task (of one waybill and station when given) and keeps the last
 * list fetched.
 */
object CurTaskRepository {
    private var curTaskList: List<CurTaskModel>? = null

    fun getCurTaskList(): List<CurTaskModel>? = curTaskList

    fun fetchCurTask(
        waybillId: String?,
        lineSort: String?,
        onSuccess: (List<CurTaskModel>?) -> Unit,
        onFailure: (Throwable?) -> Unit
    ) {
        CurrentTaskRequest(waybillId, lineSort).subscribe(object : SinglePageOnSubscribeListener<CurTaskListModel>() {
            override fun onStart() {}

            override fun onResultSuccess(model: CurTaskListModel) {
                curTaskList = model
                onSuccess(model)
            }

            override fun onResultFailure(model: MotherResultModel<CurTaskListModel>) {
                if (model.errno == 0) {
                    // no data: no current task
                    curTaskList = null
                    onSuccess(null)
                } else {
                    onFailure(Exception(model.errmsg))
                }
            }

            override fun onExceptionFailure(t: Throwable) {
                onFailure(t)
            }
        })
    }
}
