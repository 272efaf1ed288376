package com.selrelor.tv.business.userCenter;

import com.selrelor.tv.base.TitleActivity;

/**
 * 我的订阅（只有标题栏，标题见清单 label）
 */
public class SubscribeActivity extends TitleActivity {
}
