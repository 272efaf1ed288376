/*
 * Holds the reply for entering an episode: display info, crew, counters, coin prices, event order,
 * ending progress, the opening clip and the first scene. isLike, likeNum and forwardNum have
 * setters, as does each crew member's isFollow, so those values can be changed in place on a
 * loaded copy. SceneEntity, MaterialEntity and UrlEntity here are also the base shapes for the
 * next-scene entries in GameVideoFragmentModel, so a change to them reaches both replies.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 进入剧集（GET /video/game）：{code, message, data:{title, cover, crew, isLike, likeNum, forwardNum,
 * favoriteNum, viewNum, isTrailer, isArchive, pitchCoin, skipCoin, eventList, initInfo, op, scene}}。
 * scene 是第一幕，没有时播放 op 片头
 */
public class GameVideoPlayModel extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String title;
        private String cover;
        /**
         * Crew members in reply order; each carries its own role codes and follow flag.
         */
        private List<CrewEntity> crew;
        /** 1 已点赞 */
        private int isLike;
        /**
         * likeNum is writable alongside isLike, so code that flips the like state should change
         * both together, for example isLike 0 to 1 with likeNum 41 to 42, or they drift apart.
         */
        private int likeNum;
        private int forwardNum;
        private int favoriteNum;
        private int viewNum;
        /** "on" = 预告 */
        private String isTrailer;
        /** 1 有存档（玩到过不止一章） */
        private int isArchive;
        /** 作品累计投币 */
        private int pitchCoin;
        /** 跳过一幕要花的金币 */
        private int skipCoin;
        /** 剧情事件 id，按顺序 */
        private List<Integer> eventList;
        /**
         * Object fields stay null when the reply omits them, so check initInfo, op and scene
         * before reading through them.
         */
        private InitInfoEntity initInfo;
        private OpEntity op;
        /**
         * A null here is the case in which the op opening clip is played instead of a first scene.
         */
        private SceneEntity scene;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public List<CrewEntity> getCrew() {
            return crew;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public int getViewNum() {
            return viewNum;
        }

        public String getIsTrailer() {
            return isTrailer;
        }

        public int getIsArchive() {
            return isArchive;
        }

        public int getPitchCoin() {
            return pitchCoin;
        }

        public int getSkipCoin() {
            return skipCoin;
        }

        public List<Integer> getEventList() {
            return eventList;
        }

        public InitInfoEntity getInitInfo() {
            return initInfo;
        }

        public OpEntity getOp() {
            return op;
        }

        public SceneEntity getScene() {
            return scene;
        }

        /** 主创：{userId, avatar, nickname, userType, funcCodeList, isFollow} */
        public static class CrewEntity {

            private String userId;
            private String avatar;
            private String nickname;
            /** 2 为认证创作者 */
            private int userType;
            /** 职能码：40 编剧、45 导演、30 演员、10 制作人 */
            private List<Integer> funcCodeList;
            /** 1 已关注 */
            private int isFollow;

            public String getUserId() {
                return userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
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
             * Writable so a follow or unfollow can be reflected on the loaded crew entry, using 1
             * for followed as the field comment defines.
             */
            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }
        }

        /** 结局进度：已解锁 unlockCount / 共 endTotal */
        public static class InitInfoEntity {

            /**
             * Both counts come straight from the reply; a progress label reads unlockCount over
             * endTotal, for example 2 and 5 give 2/5.
             */
            private int unlockCount;
            private int endTotal;

            public int getUnlockCount() {
                return unlockCount;
            }

            public int getEndTotal() {
                return endTotal;
            }
        }

        /** 片头 */
        public static class OpEntity {

            private UrlEntity url;

            public UrlEntity getUrl() {
                return url;
            }
        }

        /**
         * 一幕：{id, link, chapterId, chapter, material, props, mineral, addition, optTimer, options}。
         * link 是本幕在剧中的序号，选项的 link 指向下一幕；chapter 为 null 表示剧情结束
         */
        public static class SceneEntity {

            private int id;
            /**
             * An int, so a scene whose JSON lacks link reads as 0 rather than null.
             */
            private int link;
            private int chapterId;
            /**
             * Boxed Integer rather than int so a JSON null stays null instead of becoming 0, which
             * is what lets the end of the story be told apart from a real chapter.
             */
            private Integer chapter;
            private MaterialEntity material;
            private List<propsModel> props;
            private int mineral;
            /**
             * Same AdditionModel type as scene.addition in GameVideoFragmentModel, so entry
             * changes from either reply can be handled by one piece of code.
             */
            private AdditionModel addition;
            /** 选项倒计时（秒），0 为不限时 */
            private int optTimer;
            /**
             * Options in reply order; each one's link names the scene to play once it is picked.
             * With optTimer above zero they count down, for example 10 gives ten seconds.
             */
            private List<OptionModel> options;

            public int getId() {
                return id;
            }

            public int getLink() {
                return link;
            }

            public int getChapterId() {
                return chapterId;
            }

            public Integer getChapter() {
                return chapter;
            }

            public MaterialEntity getMaterial() {
                return material;
            }

            public List<propsModel> getProps() {
                return props;
            }

            public int getMineral() {
                return mineral;
            }

            public AdditionModel getAddition() {
                return addition;
            }

            public int getOptTimer() {
                return optTimer;
            }

            public List<OptionModel> getOptions() {
                return options;
            }
        }

        /** 一幕的素材：type "video" 或 "image"；图片的地址在 url.original */
        public static class MaterialEntity {

            /**
             * Compare type against the strings video and image; for an image, url.original is the
             * picture and poster is a separate still.
             */
            private String type;
            private String poster;
            private UrlEntity url;

            public String getType() {
                return type;
            }

            public String getPoster() {
                return poster;
            }

            public UrlEntity getUrl() {
                return url;
            }
        }

        public static class UrlEntity {

            /**
             * Three addresses for the same media; any that the reply omits stays null.
             */
            private String hls;
            private String original;
            private String download;

            public String getHls() {
                return hls;
            }

            public String getOriginal() {
                return original;
            }

            public String getDownload() {
                return download;
            }
        }
    }
}
