package com.evrario.havitms.base;

import com.solrodor.network.callback.CallbackSubscriber;
import com.solrodor.libpasscore.SfPass;
import com.solrodor.mapsdk.location.SFLocation;
import com.solrodor.mapsdk.location.SFLocationManager;
import com.evrario.havitms.SfApplication;
import com.evrario.havitms.base.cookie.AppCookieJar;
import com.evrario.havitms.base.device.DeviceInfo;
import com.evrario.lib.common.device.param.CommonParam;
import com.evrario.lib.device.DateUtils;

import kotlin.Metadata;
import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000B\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\b&\u0018\u0000*\u0004\b\u0000\u0010\u0001*\u0004\b\u0001\u0010\u00022\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u0002H\u00020\u0003:\u0001\u0016B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\f\u001a\u00020\rH\u0016J)\u0010\u000e\u001a\u00020\u000b2!\u0010\u0005\u001a\u001d\u0012\u0013\u0012\u00110\u0007\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(\n\u0012\u0004\u0012\u00020\u000b0\u0006J\u0014\u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\u0011\u0012\u0004\u0012\u00020\u00110\u0010H\u0002J\u0010\u0010\u0012\u001a\u00020\u000b2\u0006\u0010\n\u001a\u00020\u0007H\u0002J\u0016\u0010\u0013\u001a\u0010\u0012\u0004\u0012\u00020\u0011\u0012\u0004\u0012\u00020\u0014\u0018\u00010\u0010H\u0016J\u0016\u0010\u0015\u001a\u0010\u0012\u0004\u0012\u00020\u0011\u0012\u0004\u0012\u00020\u0014\u0018\u00010\u0010H\u0016R+\u0010\u0005\u001a\u001f\u0012\u0013\u0012\u00110\u0007\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0017"}, d2 = {"Lcom/evrario/havitms/base/BaseTask;", "S", "M", "Lcom/solrodor/libnetwork/v2/RxHttpTask;", "()V", "stateListener", "Lkotlin/Function1;", "Lcom/evrario/havitms/base/ResponseStatus;", "Lkotlin/ParameterName;", "name", "state", "", "createCookieStore", "Lokhttp3/CookieJar;", "doPostDataBySealed", "getCommonParams", "", "", "observeStateChange", "resetCommonFormParams", "", "resetCommonUrlParams", "SimpleSubScribeListener", "app_sfRelease"})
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
        map.put("osv", deviceInfo.getSysVersion());
        map.put("version", deviceInfo.getAppVersionName());
        map.put("model", deviceInfo.getDeviceModel());
        map.put("cuid", CommonParam.getCUID(SfApplication.Companion.getInstance()));
        return map;
    }
    
    public final void subscribe(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super com.evrario.havitms.base.ResponseStatus, kotlin.Unit> stateListener) {
        this.stateListener = stateListener;
        getObservable().b(new CallbackSubscriber(new SimpleSubScribeListener(state -> {
            dispatchState(state);
            return Unit.INSTANCE;
        })));
    }
    
    @java.lang.Override()
    public okhttp3.CookieJar createCookieStore() {
        return new AppCookieJar();
    }
    
    @java.lang.Override()
    public java.util.Map<java.lang.String, java.lang.Object> getCommonUrlParams() {
        addParam("USS", SfPass.getUSS());
        addParam("STOKEN", SfPass.getSToken());
        SFLocation location = SFLocationManager.getInstance().getLastLocation();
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
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u0003\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0082\u0004\u0018\u00002\b\u0012\u0004\u0012\u00028\u00010\u0001B(\u0012!\u0010\u0002\u001a\u001d\u0012\u0013\u0012\u00110\u0004\u00a2\u0006\f\b\u0005\u0012\b\b\u0006\u0012\u0004\b\b(\u0007\u0012\u0004\u0012\u00020\b0\u0003\u00a2\u0006\u0002\u0010\tJ\u0010\u0010\n\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\r\u001a\u00020\bH\u0016J\u0016\u0010\u000e\u001a\u00020\b2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00028\u00010\u0010H\u0016J\u0015\u0010\u0011\u001a\u00020\b2\u0006\u0010\u000f\u001a\u00028\u0001H\u0016\u00a2\u0006\u0002\u0010\u0012J\b\u0010\u0013\u001a\u00020\bH\u0016R)\u0010\u0002\u001a\u001d\u0012\u0013\u0012\u00110\u0004\u00a2\u0006\f\b\u0005\u0012\b\b\u0006\u0012\u0004\b\b(\u0007\u0012\u0004\u0012\u00020\b0\u0003X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0014"}, d2 = {"Lcom/evrario/havitms/base/BaseTask$SimpleSubScribeListener;", "Lcom/evrario/havitms/base/SinglePageOnSubscribeListener;", "stateListener", "Lkotlin/Function1;", "Lcom/evrario/havitms/base/ResponseStatus;", "Lkotlin/ParameterName;", "name", "state", "", "(Lcom/evrario/havitms/base/BaseTask;Lkotlin/jvm/functions/Function1;)V", "onExceptionFailure", "t", "", "onFinish", "onResultFailure", "model", "Lcom/evrario/havitms/model/MotherResultModel;", "onResultSuccess", "(Ljava/lang/Object;)V", "onStart", "app_sfRelease"})
    private final class SimpleSubScribeListener extends com.evrario.havitms.base.SinglePageOnSubscribeListener<M> {
        private final kotlin.jvm.functions.Function1<com.evrario.havitms.base.ResponseStatus, kotlin.Unit> stateListener;
        
        @java.lang.Override()
        public void onStart() {
            stateListener.invoke(new ResponseStatus.Start());
        }
        
        @java.lang.Override()
        public void onResultFailure(@org.jetbrains.annotations.NotNull()
        com.evrario.havitms.model.MotherResultModel<M> model) {
            stateListener.invoke(new ResponseStatus.Failure<>(model));
        }
        
        @java.lang.Override()
        public void onFinish() {
            stateListener.invoke(new ResponseStatus.Finish());
        }
        
        @java.lang.Override()
        public void onResultSuccess(M model) {
            stateListener.invoke(new ResponseStatus.Success<>(model));
        }
        
        @java.lang.Override()
        public void onExceptionFailure(@org.jetbrains.annotations.NotNull()
        java.lang.Throwable t) {
            stateListener.invoke(new ResponseStatus.Failure<>(t));
        }
        
        public SimpleSubScribeListener(@org.jetbrains.annotations.NotNull()
        kotlin.jvm.functions.Function1<? super com.evrario.havitms.base.ResponseStatus, kotlin.Unit> stateListener) {
            super();
            this.stateListener = (kotlin.jvm.functions.Function1<com.evrario.havitms.base.ResponseStatus, kotlin.Unit>) stateListener;
        }
    }
}
