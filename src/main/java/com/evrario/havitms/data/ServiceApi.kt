package com.evrario.havitms.data

import com.evrario.havitms.model.MotherResultModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap
import rx.Observable

/**
 * The back end's location path.
 */
@JvmSuppressWildcards
interface ServiceApi {
    @FormUrlEncoded
    @POST("driver/uploadlocation")
    fun uploadLocation(@QueryMap urlParams: Map<String, Any>, @FieldMap formParams: Map<String, Any>): Observable<MotherResultModel<String>>
}
