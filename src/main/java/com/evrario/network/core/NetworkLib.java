package com.evrario.network.core;

import com.evrario.network.core.executor.IExecutor;
import com.evrario.network.core.lib.okhttp.OkNetworkLib;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 描述: 网络请求依赖的库接口
 */
public abstract class NetworkLib {
    public static final Companion Companion = new Companion(null);

    public abstract IExecutor getExecutor();

    public static final class Companion {
        public final NetworkLib getNetworkImpl() {
            return (NetworkLib) new OkNetworkLib();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
