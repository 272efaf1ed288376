/*
 * Response model that adds one int field, code, with a getter and no setter.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * 点赞/取消点赞（POST /game/like）的应答；只看 code
 */
public class WorksActionModel extends BaseModel {

    private int code;

    public int getCode() {
        return code;
    }
}
