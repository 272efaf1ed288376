/*
 * Gson target for the chapter list that extends BaseModel, so it is parsed with BaseModel.turn,
 * and every field is read-only once parsed.
 */
package com.selrelor.tv.bean;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 章节列表（GET /video/chapter）：{code, message, data:{coin, chapters:[{chapterId, sceneId, chapter,
 * title, cover, isUnlock}]}}。传送到某章要花 coin 个金币
 */
public class LoadDataBean extends BaseModel {

    /**
     * Null when the reply has no data object, so check it before reading coin or chapters.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /** 传送一次的金币 */
        private int coin;
        /**
         * Null if the key is missing, while an empty JSON array gives an empty list.
         */
        private List<ChaptersEntity> chapters;

        public int getCoin() {
            return coin;
        }

        public List<ChaptersEntity> getChapters() {
            return chapters;
        }

        public static class ChaptersEntity {

            /**
             * chapterId is the chapter's id and chapter is its ordinal, so the two values need not
             * match.
             */
            private int chapterId;
            /** 本章第一幕 */
            private int sceneId;
            /** 第几章 */
            private int chapter;
            private String title;
            private String cover;
            /** 1 已解锁（玩到过），0 未解锁 */
            private int isUnlock;

            public int getChapterId() {
                return chapterId;
            }

            public int getSceneId() {
                return sceneId;
            }

            public int getChapter() {
                return chapter;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public int getIsUnlock() {
                return isUnlock;
            }
        }
    }
}
