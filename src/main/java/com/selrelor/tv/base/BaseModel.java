/*
 * Common parent of reply models, giving them one shared Gson parsing helper.
 */
package com.selrelor.tv.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 接口应答模型的基类：turn 把 JSON 解析成指定的模型
 */
public class BaseModel {

    /** JSON 不合法时返回 null（调用处都先判空） */
    public static <T> T turn(String json, Class<T> clazz) {
        try {
            // A new Gson is built on each call, and it fills clazz's fields whose names match the
            // JSON keys.
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
