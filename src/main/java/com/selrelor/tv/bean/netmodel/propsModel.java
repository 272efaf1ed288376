package com.selrelor.tv.bean.netmodel;

/**
 * 一幕的道具（scene.props 的元素）；服务端目前只发空列表，播放页不读它的字段
 */
public class propsModel {
}
