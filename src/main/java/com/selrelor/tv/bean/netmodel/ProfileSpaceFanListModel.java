package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * 粉丝列表模型。钻石商店只声明了这个类型的字段，没有用到任何成员
 */
public class ProfileSpaceFanListModel extends BaseModel {
}
