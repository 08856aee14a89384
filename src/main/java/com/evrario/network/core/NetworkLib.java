package com.evrario.network.core;

import com.evrario.network.core.executor.IExecutor;
import com.evrario.network.core.lib.okhttp.OkNetworkLib;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 描述: 网络请求依赖的库接口
 */
public abstract class NetworkLib {
    public static final Companion Companion = new Companion(null);

    public abstract IExecutor getExecutor();

    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005"}, d2 = {"Lcom/evrario/network2/core/NetworkLib$Companion;", "", "()V", "getNetworkImpl", "Lcom/evrario/network2/core/NetworkLib;", "lib-android-network2_release"})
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
