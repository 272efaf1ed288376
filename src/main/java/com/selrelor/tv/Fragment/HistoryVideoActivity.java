package com.selrelor.tv.Fragment;

import com.selrelor.tv.base.TitleActivity;

/**
 * 观看历史（只有标题栏，标题见清单 label）
 */
public class HistoryVideoActivity extends TitleActivity {
}
