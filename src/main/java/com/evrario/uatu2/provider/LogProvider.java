package com.evrario.uatu2.provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Supplied by the host app: hands the current latitude and longitude to an upload.
 */
public interface LogProvider {
    void requestLocation(Function2<? super String, ? super String, Unit> callback);
}
