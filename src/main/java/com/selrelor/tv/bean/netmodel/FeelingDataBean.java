/*
 * Gson target for the cast affection list, parsed through BaseModel.turn, with read-only entries
 * that supply the avatars and values the player shows.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 剧中角色好感（GET /video/crew）：{code, message, data:[{valueId, name, avatar, number, total}]}，
 * number 当前值，total 上限
 */
public class FeelingDataBean extends BaseModel {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * No field takes the reply's valueId key, so Gson drops it and an entry keeps only name,
         * avatar, number and total.
         */
        private String name;
        private String avatar;
        private int number;
        private int total;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getNumber() {
            return number;
        }

        public int getTotal() {
            return total;
        }
    }
}
