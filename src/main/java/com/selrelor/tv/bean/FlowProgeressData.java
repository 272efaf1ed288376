/*
 * Holds only the event id, with a setter so nodes can be built in code.
 */
package com.selrelor.tv.bean;

/**
 * 剧情进度（ProgressView）中的一个事件节点
 */
public class FlowProgeressData {

    /** 事件 id（/video/game 的 eventList） */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
