package com.selrelor.tv.activity;

import com.selrelor.tv.base.TitleActivity;

/**
 * 举报（只有标题栏，标题见清单 label）
 */
public class JuBaoActivity extends TitleActivity {
}
