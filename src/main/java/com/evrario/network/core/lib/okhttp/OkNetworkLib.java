/*
 * Supplies NetworkLib's executor: getExecutor returns the shared OkExecutor.INSTANCE on every
 * call.
 */
package com.evrario.network.core.lib.okhttp;

import com.evrario.dns.OkExecutor;
import com.evrario.network.core.NetworkLib;
import com.evrario.network.core.executor.IExecutor;

/**
 * The network library on OkHttp.
 */
public final class OkNetworkLib extends NetworkLib {
    @Override
    public IExecutor getExecutor() {
        return OkExecutor.INSTANCE;
    }
}
