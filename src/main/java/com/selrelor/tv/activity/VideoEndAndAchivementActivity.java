package com.selrelor.tv.activity;

import com.selrelor.tv.base.TitleActivity;

/**
 * 结局与成就（只有标题栏，标题见清单 label）；调用方传的 dramaId、isDraft 不用
 */
public class VideoEndAndAchivementActivity extends TitleActivity {
}
