package com.selrelor.tv.business.setting;

import com.selrelor.tv.base.TitleActivity;

/**
 * 修改资料（只有标题栏，标题见清单 label）
 */
public class ModifiedDataActivity extends TitleActivity {
}
