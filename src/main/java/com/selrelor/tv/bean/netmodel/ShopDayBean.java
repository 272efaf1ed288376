/*
 * Holds the stamina shop list: items priced in coins, plus the ad-watch item with a daily cap.
 * Gson maps the JSON key code onto codeX through @SerializedName, so codeX can be renamed freely
 * as long as the annotation value stays code.
 */
package com.selrelor.tv.bean.netmodel;

import com.google.gson.annotations.SerializedName;
import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 体力商店 GET /shop/power：{code, message, data:{powers:[{code, name, tips, coin, hp, quota, buyNum}]}}
 */
public class ShopDayBean extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * hp from the reply has no field here, so it is not kept on these entries.
         */
        private List<PowersEntity> powers;

        public List<PowersEntity> getPowers() {
            return powers;
        }

        public static class PowersEntity {

            /** 商品码，"power0" 为看广告领体力 */
            @SerializedName("code")
            private String codeX;
            private String name;
            private String tips;
            /** 价格（金币） */
            private int coin;
            /** 每日次数上限（看广告领体力用） */
            private int quota;
            /** 今日已买次数 */
            private int buyNum;

            public String getCodeX() {
                return codeX;
            }

            public String getName() {
                return name;
            }

            public String getTips() {
                return tips;
            }

            public int getCoin() {
                return coin;
            }

            /**
             * Remaining ad claims today are quota minus buyNum, for example quota 5 with buyNum 2
             * leaves 3; at zero or below none remain.
             */
            public int getQuota() {
                return quota;
            }

            public int getBuyNum() {
                return buyNum;
            }
        }
    }
}
