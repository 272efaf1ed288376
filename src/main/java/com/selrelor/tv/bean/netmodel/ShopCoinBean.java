/*
 * Holds the coin shop list, where each item is sold for diamonds and identified by its code.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 金币商店 GET /shop/coin：{code, message, data:{coins:[{code, name, tips, coin, diamond}]}}
 */
public class ShopCoinBean extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Only code, name and diamond are mapped, so tips and coin from the reply are not kept on
         * these entries.
         */
        private List<CoinsEntity> coins;

        public List<CoinsEntity> getCoins() {
            return coins;
        }

        public static class CoinsEntity {

            /** 商品码，购买时作为 code */
            private String code;
            private String name;
            /** 价格（钻石） */
            private int diamond;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            /**
             * A whole number of diamonds, comparable with the diamond balance at data[2] of
             * UserAssetBean.
             */
            public int getDiamond() {
                return diamond;
            }
        }
    }
}
