package com.selrelor.tv.business.setting;

import com.selrelor.tv.base.TitleActivity;

/**
 * 意见反馈（只有标题栏，标题见清单 label）
 */
public class FeedbackActivity extends TitleActivity {
}
