/*
 * Holds the reward pool for the ad-watch draw as a list of coin prizes.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 看广告抽奖的奖池：{"code":0,"data":[{"coin":100},{"coin":10},...12 项],"message":"success"}
 */
public class ScoutFragmentActorModel extends BaseModel {

    /**
     * Read by position; each entry's coin is the prize for that slot.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int coin;

        public int getCoin() {
            return coin;
        }
    }
}
