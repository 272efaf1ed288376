/*
 * Parses the attribute list and never returns null: a failed or null parse becomes a bean with
 * code -1, and a missing data list becomes an empty one, so callers can loop without checks.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性列表（GET /chapter/menu/attr）：{code, message, data:[AttributeDataBean]}
 */
public class AttributeListBean {

    public int code;
    public List<AttributeDataBean> data;

    /** 不返回 null：JSON 不合法（如出错时 data 为 {msg}）时 code 为 -1；data 至少是空列表 */
    public static AttributeListBean getBean(String json) {
        AttributeListBean bean = null;
        try {
            bean = new Gson().fromJson(json, AttributeListBean.class);
        } catch (JsonParseException e) {
            bean = null;
        }
        if (bean == null) {
            bean = new AttributeListBean();
            bean.code = -1;
        }
        // This also covers a parse that succeeds but has no data key, or a null one.
        if (bean.data == null) {
            bean.data = new ArrayList<>();
        }
        return bean;
    }
}
