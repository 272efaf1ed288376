/*
 * An EventBus message with a fixed event code and an optional payload that can be changed.
 */
package com.selrelor.tv.base;

import com.selrelor.tv.commen.BusEventCode;

/**
 * EventBus 消息：事件码 + 可选数据
 */
public class BaseBusEvent {

    private final BusEventCode code;
    private Object data;

    public BaseBusEvent(BusEventCode code) {
        // data stays null until setData is called, and because it is an Object the reader must
        // know which type goes with the code.
        this.code = code;
    }

    public BusEventCode getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
