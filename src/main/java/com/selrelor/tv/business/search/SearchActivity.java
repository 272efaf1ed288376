package com.selrelor.tv.business.search;

import com.selrelor.tv.base.TitleActivity;

/**
 * 搜索（只有标题栏，标题见清单 label）
 */
public class SearchActivity extends TitleActivity {
}
