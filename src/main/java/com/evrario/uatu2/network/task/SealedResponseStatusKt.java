package com.evrario.uatu2.network.task;

import com.evrario.lib.common.resource.ResourcesKt;
import com.evrario.uatu2.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * 泛型密封
 */
public final class SealedResponseStatusKt {
    
    /**
     * 泛型密封
     */
    @org.jetbrains.annotations.NotNull()
    public static final <T extends com.evrario.uatu2.network.model.MotherResultModel<?>>com.evrario.uatu2.network.task.SealedResponseStatus<T> extStatus(@org.jetbrains.annotations.NotNull()
    com.evrario.uatu2.network.task.BaseSFTask<?, T> $this$extStatus) {
        Intrinsics.checkNotNullParameter($this$extStatus, "$this$extStatus");
        com.evrario.uatu2.network.model.MotherResultModel<?> response = $this$extStatus.getResponse();
        Integer code = response != null ? Integer.valueOf(response.getCode()) : null;
        if (code == null) {
            String message = ResourcesKt.getString(ResourceIds.StringIds.network_request_error);
            return new com.evrario.uatu2.network.task.SealedResponseStatus.Failure<>(2147483645, message);
        }
        if ($this$extStatus.getResponse() != null) {
            T result = $this$extStatus.getResponse();
            Intrinsics.checkNotNull(result);
            if (result.getCode() != 0) {
                String message = result.getMessage();
                String errorMessage = message == null ? ResourcesKt.getString(ResourceIds.StringIds.network_request_error) : message;
                return new com.evrario.uatu2.network.task.SealedResponseStatus.Failure<>(result.getCode(), errorMessage);
            }
            return new com.evrario.uatu2.network.task.SealedResponseStatus.Success<>(result);
        }
        String message = ResourcesKt.getString(ResourceIds.StringIds.failed_to_analyze_data);
        return new com.evrario.uatu2.network.task.SealedResponseStatus.Failure<>(2147483646, message);
    }
}
