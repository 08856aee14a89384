package com.evrario.uatu2.network.task;

import com.evrario.lib.common.resource.ResourcesKt;
import com.evrario.uatu2.ResourceIds;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * 泛型密封
 */
@Metadata(mv = {1, 4, 1}, d1 = {"\0\u0012\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a(\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\f\b\0\u0010\u0002*\u0006\u0012\u0002\b\u00030\u0003*\f\u0012\u0002\b\u0003\u0012\u0004\u0012\u0002H\u00020\u0004\u00a8\u0006\u0005"}, d2 = {"extStatus", "Lcom/evrario/uatu2/network/task/SealedResponseStatus;", "T", "Lcom/evrario/uatu2/network/model/MotherResultModel;", "Lcom/evrario/uatu2/network/task/BaseSFTask;", "lib-android-uatu2_release"})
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
            String message = ResourcesKt.getString(ResourceIds.string.network_request_error);
            return new com.evrario.uatu2.network.task.SealedResponseStatus.Failure<>(2147483645, message);
        }
        if ($this$extStatus.getResponse() != null) {
            T result = $this$extStatus.getResponse();
            Intrinsics.checkNotNull(result);
            if (result.getCode() != 0) {
                String message = result.getMessage();
                String errorMessage = message == null ? ResourcesKt.getString(ResourceIds.string.network_request_error) : message;
                return new com.evrario.uatu2.network.task.SealedResponseStatus.Failure<>(result.getCode(), errorMessage);
            }
            return new com.evrario.uatu2.network.task.SealedResponseStatus.Success<>(result);
        }
        String message = ResourcesKt.getString(ResourceIds.string.failed_to_analyze_data);
        return new com.evrario.uatu2.network.task.SealedResponseStatus.Failure<>(2147483646, message);
    }
}
