package com.selrelor.tv.activity;

import com.selrelor.tv.base.TitleActivity;

/**
 * 达人成长（只有标题栏，标题见清单 label）
 */
public class TalentGrowUpActivity extends TitleActivity {
}
