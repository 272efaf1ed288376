package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnFindWithThreeTabsThatSwitch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView find = activity.findViewById(R.id.main_tab_find);
        TextView focus = activity.findViewById(R.id.main_tab_focus);
        TextView mine = activity.findViewById(R.id.main_tab_mine);
        assertEquals("推荐", find.getText().toString());
        assertEquals("关注", focus.getText().toString());
        assertEquals("我的", mine.getText().toString());
        assertTrue(find.isSelected());

        mine.performClick();
        assertEquals(2, activity.getCurrentIndex());
        assertTrue(mine.isSelected() && !find.isSelected());
        focus.performClick();
        assertEquals(1, activity.getCurrentIndex());
    }
}
