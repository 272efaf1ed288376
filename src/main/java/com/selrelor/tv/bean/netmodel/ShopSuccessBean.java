/*
 * Carries one purchase result; it has only setters, so it is filled field by field before being
 * handed on.
 */
package com.selrelor.tv.bean.netmodel;

/**
 * 购买成功，作为 CODE_REFRESHTOP 事件的数据：type 1 体力，3 钻石；num 得到的数量；quota 限购次数
 */
public class ShopSuccessBean {

    private int type;
    private int num;
    private int quota;

    public void setType(int type) {
        this.type = type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }
}
