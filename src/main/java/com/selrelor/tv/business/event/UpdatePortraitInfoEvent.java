package com.selrelor.tv.business.event;

/**
 * 用户头像、昵称等资料更新后发出的 EventBus 事件
 */
public class UpdatePortraitInfoEvent {
}
