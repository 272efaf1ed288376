/*
 * Declares a BaseModel subtype whose only member is a nested DataEntity class with no fields.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * 视频列表模型；推荐页只用它的 DataEntity 作列表元素类型
 */
public class VideoModel extends BaseModel {

    public static class DataEntity {
    }
}
