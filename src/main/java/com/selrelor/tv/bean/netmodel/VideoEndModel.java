/*
 * Holds the end-page reply after a story finishes: the drama's title, the ending just reached with
 * its poster, progress over all endings, the per-ending list and the achievements earned. gameId
 * and cover, and each ending's id, sit in the JSON but have no field here, so they are not kept.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 结束页（GET /chapter/end）：{code, message, data:{gameId, title, cover, endTitle, endPoster,
 * unlockCount, endTotal, ends:[{id, title, poster, isUnlock}], achievement:[{img, title}]}}。
 * endTitle/endPoster 是最后达成的结局，achievement 是它带来的成就
 */
public class VideoEndModel extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String title;
        private String endTitle;
        private String endPoster;
        /** 已解锁结局数 */
        private int unlockCount;
        /**
         * Shown together with unlockCount as a fraction, for example 3 and 8 read as 3/8.
         */
        private int endTotal;
        private List<EndsEntity> ends;
        private List<AchievementEntity> achievement;

        public String getTitle() {
            return title;
        }

        public String getEndTitle() {
            return endTitle;
        }

        public String getEndPoster() {
            return endPoster;
        }

        public int getUnlockCount() {
            return unlockCount;
        }

        public int getEndTotal() {
            return endTotal;
        }

        public List<EndsEntity> getEnds() {
            return ends;
        }

        public List<AchievementEntity> getAchievement() {
            return achievement;
        }

        /** 一个结局，isUnlock 1 已达成 */
        public static class EndsEntity {

            private String title;
            private String poster;
            /**
             * An int flag where 1 means unlocked, so test for == 1 rather than != 0.
             */
            private int isUnlock;

            public String getTitle() {
                return title;
            }

            public String getPoster() {
                return poster;
            }

            public int getIsUnlock() {
                return isUnlock;
            }
        }

        /**
         * One achievement from the ending just reached, an image address and a title; an empty
         * list means none were earned.
         */
        public static class AchievementEntity {

            private String img;
            private String title;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
