/*
 * Holds the coin mine reply: growth rate, coins ready to collect and the last collection time.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

/**
 * “我的”金币矿（GET /user/coin/grow）：{"code":0,"data":{"coinRadix":2,"coin":6,"gatherDate":ms}}
 */
public class OreModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 每 120 秒长出的金币数 */
        private int coinRadix;
        /** 当前可收取的金币（调用处转成 int） */
        private double coin;
        /** 上次收取的时间（毫秒） */
        private long gatherDate;

        public int getCoinRadix() {
            return coinRadix;
        }

        /**
         * Returned as double though counts are whole; casting to int drops any fraction, for
         * example 6.7 becomes 6.
         */
        public double getCoin() {
            return coin;
        }

        public long getGatherDate() {
            return gatherDate;
        }
    }
}
