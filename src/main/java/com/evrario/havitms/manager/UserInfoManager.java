/*
 * Keeps the signed-in driver's profile in memory, backed by its JSON form stored under "USER_INFO"
 * in preferences. Getters first run checkInit, which calls logout when the manager was not
 * initialized, and reloads the profile from preferences if memory is empty. updateUserInfo fetches
 * a fresh profile, persists it, sets the crash-report user id and notifies registered listeners.
 * One instance is shared through Companion, which reads it from the lazily loaded Inner holder.
 */
package com.evrario.havitms.manager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.Gson;
import com.evrario.havitms.base.SinglePageOnSubscribeListener;
import com.evrario.havitms.request.UserInfoRequest;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.UserInfoModel;
import com.evrario.havitms.passport.LoginManager;
import com.evrario.havitms.utils.PrefHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class UserInfoManager {
    public static final Companion Companion = new Companion(null);

    // Kotlin callers cannot reach the Companion field; this forwards to it.
    public static UserInfoManager getInstance() {
        return Companion.getInstance();
    }
    /**
     * Set only by the two initUserInfo methods and cleared by clearUserInfo.
     */
    private boolean initialized;
    private UserInfoModel userInfo;
    private final ArrayList<UserInfoUpdateListener> userInfoListeners = new ArrayList<>();

    /**
     * Calls logout whenever initialized is false, even if the stored JSON then loads. If no
     * profile is in memory, it parses the stored JSON and calls logout again when nothing is
     * stored or parsing yields null.
     */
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

    /**
     * Duplicates are ignored, so each listener is notified at most once per update.
     */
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

    /**
     * Returns true as soon as stored text exists, even if Gson turns it into null.
     */
    public final boolean initUserInfo() {
        String loadString = PrefHelper.loadString("USER_INFO", null);
        if (loadString == null) {
            return false;
        }
        this.userInfo = new Gson().fromJson(loadString, UserInfoModel.class);
        this.initialized = true;
        return true;
    }

    /**
     * The in-memory profile is replaced even when saving fails, but initialized is set only after
     * a successful save.
     */
    public final boolean initUserInfo(UserInfoModel userInfoModel) {
        this.userInfo = userInfoModel;
        boolean saveString = PrefHelper.saveString("USER_INFO", new Gson().toJson(userInfoModel));
        if (saveString) {
            this.initialized = true;
        }
        return saveString;
    }

    /**
     * Returns whatever the preference write reports, after memory has already been cleared.
     */
    public final boolean clearUserInfo() {
        this.userInfo = null;
        this.initialized = false;
        return PrefHelper.saveString("USER_INFO", null);
    }

    /**
     * Each getter follows the same pattern: checkInit, then the field from the profile, or null
     * when none loaded.
     */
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

    /**
     * Failure callbacks do nothing, so the old profile stays. On success, memory, the crash-report
     * id and listeners change only if the profile was saved first.
     */
    public final void updateUserInfo() {
        new UserInfoRequest().getUserInfo(new SinglePageOnSubscribeListener<UserInfoModel>() {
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
                    // Walks the live listener list, so listeners should not register or unregister
                    // from inside onUserInfoUpdate.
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
        // With no profile, String.valueOf(null) sets the crash-report user id to the text "null".
        com.tencent.bugly.crashreport.CrashReport.setUserId(String.valueOf(userInfoModel != null ? userInfoModel.getPassUid() : null));
    }

    /**
     * The JVM initializes this holder on first use of Inner, creating the shared UserInfoManager
     * exactly once without explicit locking.
     */
    private static final class Inner {
        public static final Inner INSTANCE = new Inner();
        private static final UserInfoManager instance = new UserInfoManager();

        private Inner() {
        }

        public final UserInfoManager getInstance() {
            return instance;
        }
    }

    public interface UserInfoUpdateListener {
        void onUserInfoUpdate();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Exists so the static Companion field can be built with a null marker; it just delegates
         * to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final UserInfoManager getInstance() {
            return Inner.INSTANCE.getInstance();
        }
    }
}
