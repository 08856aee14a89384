package com.solrodor.libpasscore.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The envelope of every pass answer: {errno, errmsg, data}; errno 0 is success.
 */
public class BaseModel {
    private int errno;
    private String errmsg;

    /**
     * Lenient, since the local error answers have unquoted keys; null when the text is no object.
     */
    public static BaseModel fromJson(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject() || !element.getAsJsonObject().has("errno")) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            BaseModel model = new BaseModel();
            model.errno = object.get("errno").getAsInt();
            model.errmsg = object.has("errmsg") && !object.get("errmsg").isJsonNull()
                    ? object.get("errmsg").getAsString() : "";
            return model;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isSuccessful() {
        return errno == 0;
    }

    public int getErrorNo() {
        return errno;
    }

    public String getErrorMsg() {
        return errmsg;
    }
}
