/*
 * Holds the profile page's level, bonus percentages and membership state.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * “我的”主页信息（GET /user/home）：
 * {"code":0,"data":{"userId":"...","level":3,"coinPlus":10,"expPlus":5,"vip":1,"vipExpire":ms}}
 */
public class UserHomeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int level;
        /** 金币加成（百分比） */
        private int coinPlus;
        /** 经验加成（百分比） */
        private int expPlus;
        /** 1 为会员 */
        private int vip;
        /** 会员到期时间（毫秒） */
        private long vipExpire;

        public int getLevel() {
            return level;
        }

        /**
         * A percentage, so 10 on a 50-coin reward adds 5 coins (50 × 10 / 100).
         */
        public int getCoinPlus() {
            return coinPlus;
        }

        public int getExpPlus() {
            return expPlus;
        }

        public int getVip() {
            return vip;
        }

        /**
         * Milliseconds since the epoch; compare with System.currentTimeMillis() to tell whether
         * membership has lapsed.
         */
        public long getVipExpire() {
            return vipExpire;
        }
    }
}
