/*
 * Declares the Retrofit calls of the driver back end. Each call is a form-encoded POST whose first
 * map becomes query parameters and whose second map becomes the form body, and each returns an
 * RxJava Observable of a MotherResultModel. @JvmSuppressWildcards keeps the Map<String, Any>
 * parameters free of the wildcard Kotlin would otherwise emit, which Retrofit rejects in parameter
 * types.
 */
package com.evrario.havitms.data

import com.evrario.havitms.model.HistoryTaskModel
import com.evrario.havitms.model.MessageModel
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.model.WorkScheduleDetailTaskModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap
import rx.Observable

/**
 * The back end's location, history, message and schedule paths.
 */
@JvmSuppressWildcards
interface ServiceApi {
    /**
     * Paths are relative and are resolved against the base url each request passes to
     * createService.
     */
    @FormUrlEncoded
    @POST("driver/uploadlocation")
    fun uploadLocation(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<String>>

    @FormUrlEncoded
    @POST("driver/historytask")
    fun getHistoryTasks(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<List<HistoryTaskModel>>>

    @FormUrlEncoded
    @POST("driver/historydetail")
    fun getHistoryDetail(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<WorkScheduleDetailTaskModel>>

    @FormUrlEncoded
    @POST("driver/messages")
    fun getMessages(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<List<MessageModel>>>

    @FormUrlEncoded
    @POST("driver/schedule")
    fun getSchedule(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<HashMap<String, Int>>>

    @FormUrlEncoded
    @POST("driver/scheduleday")
    fun getScheduleOfDay(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<List<WorkScheduleDetailTaskModel>>>
}
