package com.selrelor.tv.activity;

import com.selrelor.tv.base.TitleActivity;

/**
 * 会员中心（只有标题栏，标题见清单 label）；调用方传的 vipflag 不用
 */
public class VipActivity extends TitleActivity {
}
