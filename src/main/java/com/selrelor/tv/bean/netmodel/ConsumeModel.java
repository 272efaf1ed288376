package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * 消耗道具的应答；播放页只声明这个类型的字段，不读成员
 */
public class ConsumeModel extends BaseModel {
}
