package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * 播放页只借用它继承的 turn 解析 GameVideoPlayModel
 */
public class VideoPlayModel extends BaseModel {
}
