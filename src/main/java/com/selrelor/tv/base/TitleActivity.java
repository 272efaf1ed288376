/*
 * Activity whose layout holds a title bar: onCreate sets the layout from getLayoutId, shows the
 * activity title in title_text and makes title_back call finish, and onTitleChanged keeps that
 * text in step with later setTitle calls.
 */
package com.selrelor.tv.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrelor.lite.R;

/**
 * 带标题栏的页面：标题取清单里的 label（或 setTitle 设的标题），“返回”关闭页面。
 * 只有标题栏的页面直接继承它即可。
 */
public class TitleActivity extends Activity {

    protected TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that override getLayoutId must still supply title_text and title_back,
        // because both are looked up right after this call.
        setContentView(getLayoutId());
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getTitle());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 页面布局，须含标题栏（include activity_title_bar） */
    protected int getLayoutId() {
        return R.layout.activity_title;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // setTitle can reach here before onCreate has found titleText, and that early title still
        // shows because onCreate reads getTitle.
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
