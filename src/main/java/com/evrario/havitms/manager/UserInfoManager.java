package com.evrario.havitms.manager;

import b.f.b.h;
import b.m;

import com.google.gson.Gson;
import com.evrario.havitms.base.SinglePageOnSubscribeListener;
import com.evrario.havitms.data.UserInfoService;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.UserInfoModel;
import com.evrario.havitms.passport.LoginManager;
import com.evrario.havitms.utils.PrefHelper;

import java.util.ArrayList;
import java.util.Iterator;

@m(a = {1, 1, 16}, b = "\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0010\u0018\0 \u001d2\u00020\u0001:\u0003\u001d\u001e\u001fB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000b\u001a\u00020\fH\u0002J\u0006\u0010\r\u001a\u00020\u0004J\u0006\u0010\u000e\u001a\u00020\fJ\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010J\b\u0010\u0011\u001a\u0004\u0018\u00010\u0010J\b\u0010\u0012\u001a\u0004\u0018\u00010\u0010J\b\u0010\u0013\u001a\u0004\u0018\u00010\u0010J\b\u0010\u0014\u001a\u0004\u0018\u00010\u0010J\b\u0010\u0015\u001a\u0004\u0018\u00010\u0010J\u0006\u0010\u0016\u001a\u00020\u0004J\u000e\u0010\u0016\u001a\u00020\u00042\u0006\u0010\u0017\u001a\u00020\u0006J\u000e\u0010\u0018\u001a\u00020\f2\u0006\u0010\u0019\u001a\u00020\tJ\u000e\u0010\u001a\u001a\u00020\f2\u0006\u0010\u0019\u001a\u00020\tJ\u0006\u0010\u001b\u001a\u00020\fJ\u0006\u0010\u001c\u001a\u00020\fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\u0007\u001a\u0012\u0012\u0004\u0012\u00020\t0\bj\b\u0012\u0004\u0012\u00020\t`\nX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006 ", c = {"Lcom/evrario/havitms/manager/UserInfoManager;",
        "", "()V", "initialized", "", "userInfo", "Lcom/evrario/havitms/model/UserInfoModel;", "userInfoListeners",
        "Ljava/util/ArrayList;", "Lcom/evrario/havitms/manager/UserInfoManager$UserInfoUpdateListener;",
        "Lkotlin/collections/ArrayList;", "checkInit", "", "clearUserInfo", "destroyUserInfo", "getCreateTime", "",
        "getImageUrl", "getName", "getPassUid", "getPhone", "getServicePhone", "initUserInfo", "userInfoModel",
        "registUserInfoUpdateListener", "listener", "unregistUserInfoListener", "updateLogSetting", "updateUserInfo",
        "Companion", "Inner", "UserInfoUpdateListener", "app_sfRelease"})
public final class UserInfoManager {
    public static final Companion Companion = new Companion(null);
    private boolean initialized;
    private UserInfoModel userInfo;
    private final ArrayList<UserInfoUpdateListener> userInfoListeners = new ArrayList<>();

    private final void checkInit() {
        if (!this.initialized) {
            LoginManager.Companion.getInstance().logout();
        }
        if (this.userInfo == null) {
            String loadString = PrefHelper.loadString("USER_INFO", null);
            if (loadString != null) {
                this.userInfo = new Gson().fromJson(loadString, UserInfoModel.class);
                if (this.userInfo != null) {
                    return;
                }
            }
            LoginManager.Companion.getInstance().logout();
        }
    }

    public final void registUserInfoUpdateListener(UserInfoUpdateListener listener) {
        if (this.userInfoListeners.contains(listener)) {
            return;
        }
        this.userInfoListeners.add(listener);
    }

    public final void unregistUserInfoListener(UserInfoUpdateListener listener) {
        if (this.userInfoListeners.contains(listener)) {
            this.userInfoListeners.remove(listener);
        }
    }

    public final boolean initUserInfo() {
        String loadString = PrefHelper.loadString("USER_INFO", null);
        if (loadString == null) {
            return false;
        }
        this.userInfo = new Gson().fromJson(loadString, UserInfoModel.class);
        this.initialized = true;
        return true;
    }

    public final boolean initUserInfo(UserInfoModel userInfoModel) {
        this.userInfo = userInfoModel;
        boolean saveString = PrefHelper.saveString("USER_INFO", new Gson().toJson(userInfoModel));
        if (saveString) {
            this.initialized = true;
        }
        return saveString;
    }

    public final boolean clearUserInfo() {
        return PrefHelper.saveString("USER_INFO", null);
    }

    public final String getName() {
        checkInit();
        UserInfoModel userInfoModel = this.userInfo;
        if (userInfoModel != null) {
            return userInfoModel.getDriverName();
        }
        return null;
    }

    public final String getServicePhone() {
        checkInit();
        UserInfoModel userInfoModel = this.userInfo;
        if (userInfoModel != null) {
            return userInfoModel.getServicePhone();
        }
        return null;
    }

    public final String getImageUrl() {
        checkInit();
        UserInfoModel userInfoModel = this.userInfo;
        if (userInfoModel != null) {
            return userInfoModel.getDriverImage();
        }
        return null;
    }

    public final String getCreateTime() {
        checkInit();
        UserInfoModel userInfoModel = this.userInfo;
        if (userInfoModel != null) {
            return userInfoModel.getCreateTime();
        }
        return null;
    }

    public final void updateUserInfo() {
        new UserInfoService().subscribe(new SinglePageOnSubscribeListener<UserInfoModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResultFailure(MotherResultModel model) {
            }

            @Override
            public void onResultSuccess(UserInfoModel model) {
                if (PrefHelper.saveString("USER_INFO", new Gson().toJson(model))) {
                    UserInfoManager.this.userInfo = model;
                    UserInfoManager.this.updateLogSetting();
                    Iterator it = UserInfoManager.this.userInfoListeners.iterator();
                    while (it.hasNext()) {
                        ((UserInfoManager.UserInfoUpdateListener) it.next()).onUserInfoUpdate();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onExceptionFailure(Throwable t) {
            }
        });
    }

    public final void updateLogSetting() {
        UserInfoModel userInfoModel = this.userInfo;
        com.tencent.bugly.crashreport.a_2.a(String.valueOf(userInfoModel != null ? userInfoModel.getPassUid() : null));
    }

    @m(a = {1, 1, 16}, b = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c2\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", c = {"Lcom/evrario/havitms/manager/UserInfoManager$Inner;",
            "", "()V", "instance", "Lcom/evrario/havitms/manager/UserInfoManager;", "getInstance",
            "()Lcom/evrario/havitms/manager/UserInfoManager;", "app_sfRelease"})
    private static final class Inner {
        public static final Inner INSTANCE = new Inner();
        private static final UserInfoManager instance = new UserInfoManager();

        private Inner() {
        }

        public final UserInfoManager getInstance() {
            return instance;
        }
    }

    @m(a = {1, 1, 16}, b = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004", c = {"Lcom/evrario/havitms/manager/UserInfoManager$UserInfoUpdateListener;",
            "", "onUserInfoUpdate", "", "app_sfRelease"})
    public interface UserInfoUpdateListener {
        void onUserInfoUpdate();
    }

    @m(a = {1, 1, 16}, b = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", c = {"Lcom/evrario/havitms/manager/UserInfoManager$Companion;",
            "", "()V", "getInstance", "Lcom/evrario/havitms/manager/UserInfoManager;", "app_sfRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(h marker) {
            this();
        }

        public final UserInfoManager getInstance() {
            return Inner.INSTANCE.getInstance();
        }
    }
}
