package com.selrelor.tv.business.works;

import com.selrelor.tv.base.TitleActivity;

/**
 * 作品管理（只有标题栏，标题见清单 label）
 */
public class WorksManageActivity extends TitleActivity {
}
