/*
 * Models the follow-page response as three levels that mirror the JSON sample below: the top
 * object holds data, data holds the isRecommend flag and a list, and each list element pairs one
 * game with one crew member. Field names match the JSON keys, including the repeated name data at
 * two levels, so renaming a field breaks the mapping. Every getter returns the stored value or
 * reference as it is. Unset int fields stay 0, and unset objects and lists stay null rather than
 * empty. The only setter is setIsFollow, so the follow state is the one value that can change
 * after parsing.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 关注页列表（GET /discovery/follow，请求码 10039）：
 * {"code":0,"message":"success","data":{"isRecommend":0,"data":[{"game":{"id":101,"cover":"...","title":"...",
 * "viewNum":1024},"crew":{"userId":"2001","nickname":"...","avatar":"...","userType":2,"funcCodeList":[30],
 * "isFollow":1}}]}}
 * 还没有关注任何人时 isRecommend 为 1，列表是推荐的作品。
 */
public class discoveryFollowModel extends BaseModel {

    /**
     * Inner wrapper under the top-level "data" key; it stays null when that key is absent.
     */
    private DataEntityX data;

    public DataEntityX getData() {
        return data;
    }

    /**
     * Body of the top-level data object: the recommend flag plus the row list that sits under a
     * second "data" key.
     */
    public static class DataEntityX {

        /** 1 = 为你推荐（没有关注的人），0 = 关注的人的作品 */
        private int isRecommend;
        /**
         * Rows in server order; getData hands back this same list, so callers that edit it change
         * the model.
         */
        private List<DataEntity> data;

        public int getIsRecommend() {
            return isRecommend;
        }

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * One row: the work shown and the crew member it belongs to, either of which can be null
         * if its key is missing.
         */
        public static class DataEntity {

            private GameEntity game;
            private CrewEntityX crew;

            public GameEntity getGame() {
                return game;
            }

            public CrewEntityX getCrew() {
                return crew;
            }

            /**
             * Card fields for a work; id, cover, title and viewNum come straight from the "game"
             * object.
             */
            public static class GameEntity {

                private int id;
                private String cover;
                private String title;
                private int viewNum;

                public int getId() {
                    return id;
                }

                public String getCover() {
                    return cover;
                }

                public String getTitle() {
                    return title;
                }

                public int getViewNum() {
                    return viewNum;
                }
            }

            /**
             * Author fields for a row; userId is kept as a String, as in the sample where it is
             * quoted.
             */
            public static class CrewEntityX {

                private String userId;
                private String nickname;
                private String avatar;
                /** 2 为认证创作者 */
                private int userType;
                /** 职能码：40 编剧、45 导演、30 演员、10 制作人 */
                private List<Integer> funcCodeList;
                /** 0 = 未关注，1 = 已关注 */
                private int isFollow;

                public String getUserId() {
                    return userId;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public int getUserType() {
                    return userType;
                }

                public List<Integer> getFuncCodeList() {
                    return funcCodeList;
                }

                public int getIsFollow() {
                    return isFollow;
                }

                /**
                 * A caller can flip a row between 0 and 1 in place without parsing the response
                 * again.
                 */
                public void setIsFollow(int isFollow) {
                    this.isFollow = isFollow;
                }
            }
        }
    }
}
