/*
 * Describes the login data: the token and the signed-in user's profile, the same shape as the
 * stored login JSON. UserInfoBean mixes public fields (userType, funcCodeList, createdAt) with
 * private ones behind getters, and both kinds are filled from JSON keys of the same name. The bind
 * flags have getters named isIs plus the field name, and PhoneBean nests the phone number one
 * level down.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 登录应答。DataBean 即保存的登录信息（UserState.getUserInfo 的 JSON）：
 * {"token":"...","userInfo":{"id":"...","nickname":"...","avatar":"...","userType":1,"funcCodeList":[30],
 * "createdAt":ms,"phone":{"number":"..."},"isWechatBind":false,"isQQBind":false,"isWeiboBind":false,"pid":0}}
 */
public class UserLoginResModel extends BaseModel {

    public static class DataBean {

        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            /** 2 为闪剧认证的创作者 */
            public int userType;
            /** 职能码：40 编剧、45 导演、30 演员、10 制作人 */
            public List<Integer> funcCodeList;
            /** 注册时间（毫秒） */
            public long createdAt;

            private String id;
            private String avatar;
            private String nickname;
            private PhoneBean phone;
            /**
             * Booleans default to false, so a reply that omits a bind flag reads as not bound.
             */
            private boolean isWechatBind;
            private boolean isQQBind;
            private boolean isWeiboBind;
            /** 闪剧号，0 为没有 */
            private int pid;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * Null when the JSON has no phone object; check it before calling getNumber.
             */
            public PhoneBean getPhone() {
                return phone;
            }

            public boolean isIsWechatBind() {
                return isWechatBind;
            }

            public boolean isIsQQBind() {
                return isQQBind;
            }

            public boolean isIsWeiboBind() {
                return isWeiboBind;
            }

            /**
             * 0 means none, so test for a value above 0 rather than for null.
             */
            public int getPid() {
                return pid;
            }

            public static class PhoneBean {

                private String number;

                public String getNumber() {
                    return number;
                }
            }
        }
    }
}
