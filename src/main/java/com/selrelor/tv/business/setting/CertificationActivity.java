package com.selrelor.tv.business.setting;

import com.selrelor.tv.base.TitleActivity;

/**
 * 实名认证（只有标题栏，标题见清单 label）
 */
public class CertificationActivity extends TitleActivity {
}
