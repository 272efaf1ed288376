/*
 * Plain public fields that the sender fills and subscribers read.
 */
package com.selrelor.tv.bean;

/**
 * 点赞后同步给其他页面的剧集计数（CODE_COLLECTION_COUNT_UPDATE 的数据）
 */
public class CollectionCountBean {

    public String dramaId;
    public int followNum;
    public boolean isCollection;
    public int likeNum;
}
