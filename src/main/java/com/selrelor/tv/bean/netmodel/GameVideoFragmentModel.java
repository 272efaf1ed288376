/*
 * Holds the reply for entering one scene: the scene just reached and the scenes its options lead
 * to. The scene part carries the skip-card flag, the changes gained on entry and the plot event.
 * Each next entry reuses the full scene shape from GameVideoPlayModel and adds the time slot where
 * that clip sits in the video, so one type serves scenes from either reply.
 */
package com.selrelor.tv.bean.netmodel;

import com.selrelor.tv.base.BaseModel;

import java.util.List;

/**
 * 进入一幕（GET /video/scene）：{code, message, data:{scene:{id, link, chapterId, speedCard, addition,
 * event:{id, name}}, next:[幕]}}。scene.addition 是进入本幕得到的变化，next 是各选项通向的幕
 */
public class GameVideoFragmentModel extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private SceneEntity scene;
        /**
         * Holds one entry per reachable scene; match an option's link against each entry's
         * inherited link to find where it leads.
         */
        private List<NextEntity> next;

        public SceneEntity getScene() {
            return scene;
        }

        public List<NextEntity> getNext() {
            return next;
        }

        public static class SceneEntity {

            /** 1 本幕可用加速卡（跳过） */
            private int speedCard;
            private AdditionModel addition;
            /**
             * Left null when the reply has no event object.
             */
            private EventEntity event;

            public int getSpeedCard() {
                return speedCard;
            }

            public AdditionModel getAddition() {
                return addition;
            }

            public EventEntity getEvent() {
                return event;
            }
        }

        /** 剧情事件，id 为 0 表示没有 */
        public static class EventEntity {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /** 下一幕：同 /video/game 的 scene，多一个 timeSlot */
        public static class NextEntity extends GameVideoPlayModel.DataEntity.SceneEntity {

            private TimeSlotEntity timeSlot;

            public TimeSlotEntity getTimeSlot() {
                return timeSlot;
            }
        }

        /** 片段在视频中的起点和时长（秒） */
        public static class TimeSlotEntity {

            /**
             * Both values are floats in seconds, so a clip can start mid-second; its end is start
             * plus duration, for example 12.5 plus 4 ends at 16.5.
             */
            private float start;
            private float duration;

            public float getStart() {
                return start;
            }

            public float getDuration() {
                return duration;
            }
        }
    }
}
