/*
 * Tests JumpUtils lookups under Robolectric. A key is read from either the intent's extras or the
 * query string of its data URI, and getInt answers -1 whenever it finds nothing it can return.
 */
package com.pribevan.mvp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {

    @Test
    public void readsExtrasThenRouteQuery_intDefaultsToMinusOne() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xsb://forum/publish?id=42&has_DRAFT=1"))
                .putExtra("topicId", "t7").putExtra("canChange", 0);
        assertEquals("42", JumpUtils.getString("id", intent));
        assertEquals(1, JumpUtils.getInt("has_DRAFT", intent));
        assertEquals("t7", JumpUtils.getString("topicId", intent));
        // canChange was put as the int 0, so 0 comes back rather than the -1 default.
        assertEquals(0, JumpUtils.getInt("canChange", intent));
        assertEquals(-1, JumpUtils.getInt("subjectId", intent));
        // topicId exists, but as the String extra "t7", and getInt still yields -1 for it.
        assertEquals(-1, JumpUtils.getInt("topicId", intent));
        // A null intent gives null from getString instead of throwing. An intent with neither
        // extras nor data gives -1 from getInt.
        assertNull(JumpUtils.getString("id", null));
        assertEquals(-1, JumpUtils.getInt("id", new Intent()));
    }
}
