/*
 * Holds the diamond top-up list, where each tier gives a diamond count for a yuan price under a
 * ticket key.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 钻石商店 GET /shop/diamond：{code, message, data:{diamonds:[{diamond, ticket, rmb}]}}
 */
public class ShopDiamondBean extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<DiamondsEntity> diamonds;

        public List<DiamondsEntity> getDiamonds() {
            return diamonds;
        }

        public static class DiamondsEntity {

            /** 钻石数 */
            private int diamond;
            /** 充值档位，支付时作为 ticketKey */
            private String ticket;
            /** 价格（元），可为 0.01 */
            private double rmb;

            public int getDiamond() {
                return diamond;
            }

            public String getTicket() {
                return ticket;
            }

            /**
             * A double, so 0.01 may not be exact in binary; Math.round(rmb * 100) gives whole
             * cents, for example 0.01 becomes 1.
             */
            public double getRmb() {
                return rmb;
            }
        }
    }
}
