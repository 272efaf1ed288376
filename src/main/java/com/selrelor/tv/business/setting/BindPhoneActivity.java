package com.selrelor.tv.business.setting;

import com.selrelor.tv.base.TitleActivity;

/**
 * 绑定手机（只有标题栏，标题见清单 label）
 */
public class BindPhoneActivity extends TitleActivity {
}
