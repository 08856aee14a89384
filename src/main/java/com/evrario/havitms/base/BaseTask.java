package com.evrario.havitms.base;

import com.solrodor.network.callback.CallbackSubscriber;
import com.solrodor.libpasscore.PassApi;
import com.solrodor.mapsdk.location.SFLocation;
import com.solrodor.mapsdk.location.AppLocationManager;
import com.evrario.havitms.SfApplication;
import com.evrario.havitms.base.cookie.AppCookieJar;
import com.evrario.havitms.base.device.DeviceInfo;
import com.evrario.lib.common.device.id.DeviceId;
import com.evrario.lib.device.DateUtils;

import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTask<S extends java.lang.Object, M extends java.lang.Object> extends com.solrodor.libnetwork.v2.RxHttpTask<S, M> {
    private kotlin.jvm.functions.Function1<? super com.evrario.havitms.base.ResponseStatus, kotlin.Unit> stateListener;
    
    private final void dispatchState(com.evrario.havitms.base.ResponseStatus state) {
        kotlin.jvm.functions.Function1<? super com.evrario.havitms.base.ResponseStatus, kotlin.Unit> listener = stateListener;
        if (listener != null) {
            listener.invoke(state);
        }
    }
    
    /**
     * Builds the device-level common parameters.
     */
    private final java.util.Map<java.lang.String, java.lang.String> createRetrofit() {
        HashMap<String, String> map = new HashMap<>();
        DeviceInfo deviceInfo = DeviceInfo.getInstance(SfApplication.Companion.getInstance());
        map.put("os", "android");
        map.put("osv", deviceInfo.getOsVersion());
        map.put("version", deviceInfo.getVersionName());
        map.put("model", deviceInfo.getDeviceModel());
        map.put("cuid", DeviceId.getCUID(SfApplication.Companion.getInstance()));
        return map;
    }
    
    public final void subscribe(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super com.evrario.havitms.base.ResponseStatus, kotlin.Unit> stateListener) {
        this.stateListener = stateListener;
        getObservable().subscribe(new CallbackSubscriber(new SimpleSubScribeListener(state -> {
            dispatchState(state);
            return Unit.INSTANCE;
        })));
    }
    
    public final void subscribe(com.solrodor.libnetwork.rxretrofit.OnSubscriberListener<M> listener) {
        getObservable().subscribe(new CallbackSubscriber(listener));
    }

    @java.lang.Override()
    public okhttp3.CookieJar createCookieStore() {
        return new AppCookieJar();
    }
    
    @java.lang.Override()
    public java.util.Map<java.lang.String, java.lang.Object> getCommonUrlParams() {
        addParam("USS", PassApi.getUss());
        addParam("STOKEN", PassApi.getStoken());
        SFLocation location = AppLocationManager.getInstance().getLastLocation();
        if (location != null) {
            addParam("lat", String.valueOf(location.getLatitude()));
            addParam("lng", String.valueOf(location.getLongitude()));
            addParam("horaccuracy", String.valueOf(location.getAccuracy()));
            addParam("speed", String.valueOf(location.getSpeed() / 3.6F));
            addParam("lt", "" + String.valueOf(DateUtils.formatTime(location.getTime())));
            addParam("city_name", location.getCity());
        }
        return (java.util.Map<java.lang.String, java.lang.Object>) (Map) createRetrofit();
    }
    
    @java.lang.Override()
    public java.util.Map<java.lang.String, java.lang.Object> getCommonFormParams() {
        return null;
    }
    
    public BaseTask() {
        super();
    }
    
    private final class SimpleSubScribeListener extends com.evrario.havitms.base.SinglePageOnSubscribeListener<M> {
        private final kotlin.jvm.functions.Function1<com.evrario.havitms.base.ResponseStatus, kotlin.Unit> stateListener;
        
        @java.lang.Override()
        public void onStart() {
            stateListener.invoke(new ResponseStatus.OnStart());
        }
        
        @java.lang.Override()
        public void onResultFailure(@org.jetbrains.annotations.NotNull()
        com.evrario.havitms.model.MotherResultModel<M> model) {
            stateListener.invoke(new ResponseStatus.ResultFailure<>(model));
        }
        
        @java.lang.Override()
        public void onFinish() {
            stateListener.invoke(new ResponseStatus.OnFinish());
        }
        
        @java.lang.Override()
        public void onResultSuccess(M model) {
            stateListener.invoke(new ResponseStatus.ResultSuccess<>(model));
        }
        
        @java.lang.Override()
        public void onExceptionFailure(@org.jetbrains.annotations.NotNull()
        java.lang.Throwable t) {
            stateListener.invoke(new ResponseStatus.ResultFailure<>(t));
        }
        
        public SimpleSubScribeListener(@org.jetbrains.annotations.NotNull()
        kotlin.jvm.functions.Function1<? super com.evrario.havitms.base.ResponseStatus, kotlin.Unit> stateListener) {
            super();
            this.stateListener = (kotlin.jvm.functions.Function1<com.evrario.havitms.base.ResponseStatus, kotlin.Unit>) stateListener;
        }
    }
}
