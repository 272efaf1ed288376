/*
 * Checks that the main screen opens on the 推荐 tab of its three labelled tabs, and that tapping
 * another tab selects it and shows its page. shownTab reads the hidden flags that the tab
 * switching sets on the support fragments.
 */
package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.Fragment.FindFragment;
import com.selrelor.tv.Fragment.FocusFragment;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.business.userCenter.UserCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnFindWithThreeTabsThatSwitch() {
        // setup() runs the activity through create, start and resume, so the tab fragments are
        // added before the views are looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView find = activity.findViewById(R.id.main_tab_find);
        TextView focus = activity.findViewById(R.id.main_tab_focus);
        TextView mine = activity.findViewById(R.id.main_tab_mine);
        assertEquals("推荐", find.getText().toString());
        assertEquals("关注", focus.getText().toString());
        assertEquals("我的", mine.getText().toString());
        assertTrue(find.isSelected());
        assertEquals(FindFragment.class, shownTab(activity).getClass());

        mine.performClick();
        // Selection moves, so the tab that was selected before loses its selected state.
        assertTrue(mine.isSelected() && !find.isSelected());
        assertEquals(UserCenterFragment.class, shownTab(activity).getClass());
        focus.performClick();
        assertTrue(focus.isSelected() && !mine.isSelected());
        assertEquals(FocusFragment.class, shownTab(activity).getClass());
    }

    /** The one tab page that is not hidden. */
    private static Fragment shownTab(MainActivity activity) {
        Fragment shown = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (!tab.isHidden()) {
                // A second visible fragment fails the test, so at most one tab page may show.
                assertNull("two tabs show", shown);
                shown = tab;
            }
        }
        return shown;
    }
}
