package com.selrelor.tv.activity;

import com.selrelor.tv.base.TitleActivity;

/**
 * 我的背包（只有标题栏，标题见清单 label）
 */
public class MyShopBackPackActivity extends TitleActivity {
}
