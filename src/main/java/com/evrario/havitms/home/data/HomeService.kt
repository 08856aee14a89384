package com.evrario.havitms.home.data

import com.evrario.havitms.model.ConfirmArriveErrorModel
import com.evrario.havitms.model.CurTaskListModel
import com.evrario.havitms.model.GoodModel
import com.evrario.havitms.model.InventoryModel
import com.evrario.havitms.model.MissionListModel
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.model.RouteDetailModel
import com.evrario.havitms.model.TaskModel
import com.evrario.havitms.model.UnStartTaskModel
import com.evrario.havitms.model.UserInfoModel
import com.evrario.havitms.push.model.NewMsgModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import rx.Observable

/**
 * The back end's task and message paths (named after the requests that call them).
 */
@JvmSuppressWildcards
interface HomeService {
    @FormUrlEncoded
    @POST("driver/currenttask")
    fun getCurrentTask(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<CurTaskListModel>>

    @FormUrlEncoded
    @POST("driver/starttask")
    fun startTask(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<Boolean>>

    @FormUrlEncoded
    @POST("driver/confirmarrive")
    fun confirmArrive(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<ConfirmArriveErrorModel>>

    @FormUrlEncoded
    @POST("driver/removedefence")
    fun removeDefence(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<Any>>

    @FormUrlEncoded
    @POST("driver/userinfo")
    fun getUserInfo(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<UserInfoModel>>

    @FormUrlEncoded
    @POST("driver/routelist")
    fun getRouteList(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<TaskModel>>

    @FormUrlEncoded
    @POST("driver/routedetail")
    fun getRouteDetail(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<RouteDetailModel>>

    @FormUrlEncoded
    @POST("driver/unstarttask")
    fun getUnStartTask(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<UnStartTaskModel>>

    @FormUrlEncoded
    @POST("driver/missionlist")
    fun getMissionList(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<ArrayList<MissionListModel>>>

    @FormUrlEncoded
    @POST("driver/inventorylist")
    fun getInventoryList(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<List<InventoryModel>>>

    @FormUrlEncoded
    @POST("driver/goodslist")
    fun getGoodsList(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<List<GoodModel>>>

    @FormUrlEncoded
    @POST("driver/commit")
    fun commit(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<Boolean>>

    @FormUrlEncoded
    @POST("driver/uploadarrivalphoto")
    fun uploadArrivalPhoto(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<Boolean>>

    @POST("driver/newmsg")
    fun getNewMsg(@HeaderMap headers: Map<String, String>, @QueryMap params: Map<String, Any>): Observable<MotherResultModel<NewMsgModel>>
}
