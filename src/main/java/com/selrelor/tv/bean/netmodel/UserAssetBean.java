/*
 * Holds the user's balances as a list read by position.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 用户资产（GET /user/asset）：data[0] 体力，data[1] 金币，data[2] 钻石
 */
public class UserAssetBean extends BaseModel {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Index 0, 1 and 2 give stamina, coins and diamonds; check the list size before reading
         * index 2.
         */
        private int quantity;

        public int getQuantity() {
            return quantity;
        }
    }
}
