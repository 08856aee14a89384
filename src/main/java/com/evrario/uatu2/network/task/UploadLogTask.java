package com.evrario.uatu2.network.task;

import com.evrario.uatu2.network.model.BaseRequestModel;
import com.evrario.uatu2.network.model.MotherResultModel;

/**
 * Uploads a log payload (header line, "####", the logs) as a form POST of field content.
 */
public final class UploadLogTask extends BaseSFTask<UploadLogTask.Parameters, MotherResultModel<Object>> {

    public static final class Parameters extends BaseRequestModel {
        private final String content;

        public Parameters(String content) {
            this.content = content;
        }

        @Override
        public String getPath() {
            return "/uatu2/log/upload";
        }
    }
}
