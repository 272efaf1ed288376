/*
 * Gson target for what one scene adds: lists of props, affection changes, attribute changes and
 * achievements, plus two counters. Every member is read through a getter only. A list whose key is
 * missing stays null, so readers have to check each one before using it.
 */
package com.selrelor.tv.bean.netmodel;

import java.util.List;

/**
 * 一幕带来的变化（scene.addition）：{comboNum, unlockCount, prop:[{img, title, number}],
 * feeling:[{valueId, name, number, total}], attr:[{id, name, number, total}], achievement:[{img, title}]}。
 * feeling/attr 的 number 是变化量，total 是变化后的值；unlockCount 仅结局幕 > 0，为已解锁结局数
 */
public class AdditionModel {

    private int comboNum;
    private int unlockCount;
    private List<PropEntity> prop;
    private List<FeelingEntity> feeling;
    private List<AttrEntity> attr;
    private List<AchievementEntity> achievement;

    public int getComboNum() {
        return comboNum;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public List<PropEntity> getProp() {
        return prop;
    }

    public List<FeelingEntity> getFeeling() {
        return feeling;
    }

    public List<AttrEntity> getAttr() {
        return attr;
    }

    public List<AchievementEntity> getAchievement() {
        return achievement;
    }

    /** 获得的道具 */
    public static class PropEntity {

        private String img;
        private String title;
        private int number;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getNumber() {
            return number;
        }
    }

    /** 好感变化 */
    public static class FeelingEntity {

        /**
         * Example: number 5 with total 35 means the value rose from 30 to 35, and number -5 with
         * total 25 means it fell from 30 to 25.
         */
        private int valueId;
        private String name;
        private int number;
        private int total;

        public int getValueId() {
            return valueId;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public int getTotal() {
            return total;
        }
    }

    /** 属性变化 */
    public static class AttrEntity {

        /**
         * Gson skips JSON keys that have no matching field, so only name, number and total are
         * kept from each attr item.
         */
        private String name;
        private int number;
        private int total;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public int getTotal() {
            return total;
        }
    }

    /** 获得的成就 */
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
