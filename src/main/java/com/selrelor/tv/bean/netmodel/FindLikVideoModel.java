/*
 * Gson target for one page of the recommendation feed: data holds an end-of-list flag and the
 * games list. Each game entry is either a drama, with its crew, counts, feed video and first
 * scene, or an ad marked by its type. Unlike most reply models here, nearly every nested field has
 * a setter, so entries can be edited or built in code after parsing. Fields typed Object or
 * List<Object> keep whatever JSON arrives, which Gson stores as its generic maps, lists, strings,
 * numbers and booleans.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 推荐页列表（GET /discovery）的应答
 */
public class FindLikVideoModel extends BaseModel {

    /**
     * The reply's status number, which stays 0 if the key is absent.
     */
    private int code;
    /**
     * Null when the reply has no data object, so check it before reading games.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /** 1 = 本页已是最后一页 */
        private int isEnd;
        /**
         * Null if the key is absent; an empty list is not the same thing as the isEnd flag.
         */
        private List<GamesEntity> games;

        public int getIsEnd() {
            return isEnd;
        }

        public List<GamesEntity> getGames() {
            return games;
        }

        /**
         * 一部剧（或一条广告，type 为 "adv"）
         */
        public static class GamesEntity {
            /**
             * An int here, while other beans carry drama ids as Strings, so passing it on needs
             * String.valueOf or similar.
             */
            private int id;
            /**
             * Comparing with "adv".equals(type) keeps a null type from counting as an ad.
             */
            private String type;
            /** 广告的分享链接 */
            private String url;
            private String title;
            private String cover;
            private String description;
            private List<CrewEntity> crew;
            /**
             * The counts are plain ints from the reply, and using a setter, such as adding 1 to
             * likeNum, changes only this object and not the server value.
             */
            private int favoriteNum;
            private int likeNum;
            private int pitchCoin;
            private int commentNum;
            /** 首页播放的视频与封面 */
            private MaterialEntity material;
            /** 剧的第一幕 */
            private SceneEntity scene;
            /** 0 未订阅，1 已订阅 */
            private int isSub;
            /** "on" = 预告 */
            private String isTrailer;
            /** 结局总数 */
            private int endTotal;
            private int viewNum;
            /**
             * Each entry arrives as a Gson generic map, list or primitive, with no typed view of
             * it.
             */
            private List<Object> viewUsers;
            /** 还未解锁的结局数 */
            private int unlockCount;
            private int subNum;
            private String opId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<CrewEntity> getCrew() {
                return crew;
            }

            public void setCrew(List<CrewEntity> crew) {
                this.crew = crew;
            }

            public int getFavoriteNum() {
                return favoriteNum;
            }

            public void setFavoriteNum(int favoriteNum) {
                this.favoriteNum = favoriteNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getPitchCoin() {
                return pitchCoin;
            }

            public void setPitchCoin(int pitchCoin) {
                this.pitchCoin = pitchCoin;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            /**
             * Returns null if the reply left out material, so check it before calling getUrl.
             */
            public MaterialEntity getMaterial() {
                return material;
            }

            public void setMaterial(MaterialEntity material) {
                this.material = material;
            }

            public SceneEntity getScene() {
                return scene;
            }

            public void setScene(SceneEntity scene) {
                this.scene = scene;
            }

            public int getIsSub() {
                return isSub;
            }

            public void setIsSub(int isSub) {
                this.isSub = isSub;
            }

            public String getIsTrailer() {
                return isTrailer;
            }

            public void setIsTrailer(String isTrailer) {
                this.isTrailer = isTrailer;
            }

            public int getEndTotal() {
                return endTotal;
            }

            public void setEndTotal(int endTotal) {
                this.endTotal = endTotal;
            }

            public int getViewNum() {
                return viewNum;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }

            public List<Object> getViewUsers() {
                return viewUsers;
            }

            public void setViewUsers(List<Object> viewUsers) {
                this.viewUsers = viewUsers;
            }

            public int getUnlockCount() {
                return unlockCount;
            }

            public void setUnlockCount(int unlockCount) {
                this.unlockCount = unlockCount;
            }

            public int getSubNum() {
                return subNum;
            }

            public void setSubNum(int subNum) {
                this.subNum = subNum;
            }

            public String getOpId() {
                return opId;
            }

            public void setOpId(String opId) {
                this.opId = opId;
            }

            /**
             * 主创
             */
            public static class CrewEntity {
                /**
                 * userId is a String, like the userid in VideoPlayFocusBean, unlike the int ids of
                 * games.
                 */
                private String userId;
                private String nickname;
                private String avatar;
                /** 2 = 认证创作者（显示 vip 标） */
                private int userType;
                /** 职务代码：40 编剧，45 导演，30 演员，10 制作人 */
                private List<Integer> funcCodeList;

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
                    // Null when the key is missing; an empty list means there are no role codes.
                    return funcCodeList;
                }
            }

            public static class MaterialEntity {
                private String poster;
                /**
                 * url is a typed nested object here, while the scene's MaterialEntityX keeps its
                 * url as a bare Object.
                 */
                private UrlEntity url;

                public String getPoster() {
                    return poster;
                }

                public UrlEntity getUrl() {
                    return url;
                }

                public static class UrlEntity {
                    /**
                     * Only the hls key of the url object is kept, and Gson drops any other keys
                     * there.
                     */
                    private String hls;

                    public String getHls() {
                        return hls;
                    }
                }
            }

            /**
             * 一幕，首页只复制它（更新封面时）
             */
            public static class SceneEntity {
                /**
                 * Left as Object, so Gson keeps it as a generic map; AdditionModel is the typed
                 * form of this scene.addition data.
                 */
                private Object addition;
                /**
                 * chapter and chapterId share their names with the fields in LoadDataBean's
                 * chapter entries.
                 */
                private int chapter;
                private int chapterId;
                private int id;
                /**
                 * The int fields default to 0 when a key is missing, so a 0 cannot be told apart
                 * from an absent value.
                 */
                private int isPlay;
                private int jump;
                private MaterialEntityX material;
                private int mineral;
                private int nextId;
                private int optTimer;
                private int optType;
                private int parentId;
                /**
                 * options and props are List<Object>, so each item is a Gson map and no typed
                 * option model such as OptionModel is produced here.
                 */
                private List<Object> options;
                private int preId;
                private List<Object> props;

                /**
                 * Returns the generic map, or null if the scene had no addition.
                 */
                public Object getAddition() {
                    return addition;
                }

                public void setAddition(Object addition) {
                    this.addition = addition;
                }

                public int getChapter() {
                    return chapter;
                }

                public void setChapter(int chapter) {
                    this.chapter = chapter;
                }

                public int getChapterId() {
                    return chapterId;
                }

                public void setChapterId(int chapterId) {
                    this.chapterId = chapterId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsPlay() {
                    return isPlay;
                }

                public void setIsPlay(int isPlay) {
                    this.isPlay = isPlay;
                }

                public int getJump() {
                    return jump;
                }

                public void setJump(int jump) {
                    this.jump = jump;
                }

                public MaterialEntityX getMaterial() {
                    return material;
                }

                public void setMaterial(MaterialEntityX material) {
                    this.material = material;
                }

                public int getMineral() {
                    return mineral;
                }

                public void setMineral(int mineral) {
                    this.mineral = mineral;
                }

                public int getNextId() {
                    return nextId;
                }

                public void setNextId(int nextId) {
                    this.nextId = nextId;
                }

                public int getOptTimer() {
                    return optTimer;
                }

                public void setOptTimer(int optTimer) {
                    this.optTimer = optTimer;
                }

                public int getOptType() {
                    return optType;
                }

                public void setOptType(int optType) {
                    this.optType = optType;
                }

                public int getParentId() {
                    return parentId;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public List<Object> getOptions() {
                    return options;
                }

                public void setOptions(List<Object> options) {
                    this.options = options;
                }

                public int getPreId() {
                    return preId;
                }

                public void setPreId(int preId) {
                    this.preId = preId;
                }

                public List<Object> getProps() {
                    return props;
                }

                public void setProps(List<Object> props) {
                    this.props = props;
                }

                /**
                 * Scene material with loose typing: url and metaData stay as Object, so their
                 * shape is whatever the reply carried.
                 */
                public static class MaterialEntityX {
                    private int fileId;
                    private int id;
                    /**
                     * Numbers inside metaData come back from Gson as Double, even whole ones.
                     */
                    private Object metaData;
                    private String poster;
                    private String type;
                    /**
                     * May hold a plain string or a map, so check it with instanceof before
                     * casting.
                     */
                    private Object url;

                    public int getFileId() {
                        return fileId;
                    }

                    public void setFileId(int fileId) {
                        this.fileId = fileId;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public Object getMetaData() {
                        return metaData;
                    }

                    public void setMetaData(Object metaData) {
                        this.metaData = metaData;
                    }

                    public String getPoster() {
                        return poster;
                    }

                    public void setPoster(String poster) {
                        this.poster = poster;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public Object getUrl() {
                        return url;
                    }

                    public void setUrl(Object url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
