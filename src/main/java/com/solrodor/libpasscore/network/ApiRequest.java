/*
 * Builds pass API requests that carry the config's client parameters, the stored PTOKEN cookie and
 * credentials, and a HOST header, aimed at the scheme, host and port that AppConfig reports.
 */
package com.solrodor.libpasscore.network;

import com.solrodor.libpasscore.PassConfig;
import com.solrodor.libpasscore.PassManager;
import com.solrodor.libpasscore.model.NetRequest;

import java.util.HashMap;

public class ApiRequest extends BaseRequest {

    public ApiRequest(String url) {
        this(url, null, null);
    }

    public ApiRequest(String url, HashMap<String, String> params, HashMap<String, String> header) {
        super(url, params, header);

        //通用参数
        addCommonParams();

        //token
        addTokenParams();

        // The header uses the config host even when the havitms.server property points the
        // connection in AppConfig somewhere else.
        String host = PassManager.getInstance().getConfig().getHost();
        addHeader("HOST", host);
    }

    private void addCommonParams() {
        PassConfig config = PassManager.getInstance().getConfig();

        addParam("platform", config.getPlatform());
        addParam("channel", config.getOsType());
        addParam("cuid", config.getSecret());
        addParam("appid", config.getAppId());

    }

    private void addTokenParams() {
        addCookie("PTOKEN", PassManager.getInstance().getPtoken());
        addCredentials(PassManager.getInstance().getCredentials());
    }


    /**
     * Values are read from AppConfig on each call, so they follow its latest constructor and the
     * current property value.
     */
    @Override
    protected NetRequest.Builder newBuilder(String path) {
        return new NetRequest.Builder(AppConfig.getHost(), path).protocol(AppConfig.getProtocol(), AppConfig.getPort());
    }
}
