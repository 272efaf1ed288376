/*
 * Declares a BaseModel subtype whose only member is a nested DataEntity class with no fields.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * 结束页的主创关注列表；播放页只用 DataEntity 作列表元素类型
 */
public class VideoPlayEndFocuseModel extends BaseModel {

    public static class DataEntity {
    }
}
