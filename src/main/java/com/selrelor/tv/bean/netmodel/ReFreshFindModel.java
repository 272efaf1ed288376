/*
 * Holds one drama's refreshed counters for the discovery list.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * 推荐页单部剧的最新计数（GET /discovery/refresh）
 */
public class ReFreshFindModel extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int viewNum;
        /** 还未解锁的结局数；-1 = 未知（保留原值） */
        private int unlockCount;

        public int getViewNum() {
            return viewNum;
        }

        /**
         * Test for -1 before overwriting a stored count; any other value replaces it.
         */
        public int getUnlockCount() {
            return unlockCount;
        }
    }
}
