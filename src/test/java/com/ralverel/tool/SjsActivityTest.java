/*
 * Tests the random-number tool. Min and max are typed, the count is set on a DiscreteSeekBar, and
 * the go button fills an AutoFlowLayout with that many chips, each number within the range with
 * both ends included. A missing, crossed or sign-only bound sets an error on the matching
 * TextInputLayout instead.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;
import com.ralverel.tool.widget.AutoFlowLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import toolbox.ui.tools.listener.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class SjsActivityTest {

    private SjsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("随机数"));
        return Robolectric.buildActivity(SjsActivity.class, intent).setup().get();
    }

    /**
     * Fills the fields, presses go and parses every chip's text as an int. The returned set holds
     * only the distinct values, which can be fewer than count.
     */
    private Set<Integer> generate(SjsActivity a, String min, String max, int count) {
        ((EditText) a.findViewById(R.id.sjs_min)).setText(min);
        ((EditText) a.findViewById(R.id.sjs_max)).setText(max);
        ((DiscreteSeekBar) a.findViewById(R.id.sjs_count)).setProgress(count);
        a.findViewById(R.id.sjs_go).performClick();
        AutoFlowLayout flow = a.findViewById(R.id.sjs_flow);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            seen.add(Integer.parseInt(((TextView) flow.getChildAt(i).findViewById(R.id.chip)).getText().toString()));
        }
        // The chip count must equal count even when values repeat, so repeats are kept as chips of
        // their own.
        assertEquals(count, flow.getChildCount());
        return seen;
    }

    @Test
    public void countNumbersBetweenMinAndMaxShowAsChips() {
        SjsActivity a = open();
        for (int n : generate(a, "1", "6", 5)) assertTrue(n >= 1 && n <= 6);
    }

    @Test
    public void everyValueOfTheRangeComesUpIncludingZeroAndBelow() {
        SjsActivity a = open();
        // Fifty draws from 0 to 1 must show both values. This shows that both ends are included
        // and that 0 works as a bound.
        Set<Integer> seen = generate(a, "0", "1", 50);
        assertEquals(2, seen.size());
        // From -3 to -1 all three values must appear, which covers a range that lies wholly below
        // zero.
        seen = generate(a, "-3", "-1", 50);
        assertEquals(3, seen.size());
        for (int n : seen) assertTrue(n >= -3 && n <= -1);
    }

    @Test
    public void missingOrCrossedBoundsShowTheirErrors() {
        SjsActivity a = open();
        TextInputLayout min = a.findViewById(R.id.sjs_min_layout), max = a.findViewById(R.id.sjs_max_layout);
        ((EditText) a.findViewById(R.id.sjs_max)).setText("5");
        a.findViewById(R.id.sjs_go).performClick();
        // With only max filled, the missing min is reported on the min layout.
        assertEquals("请输入最小值", min.getError().toString());
        ((EditText) a.findViewById(R.id.sjs_min)).setText("9");
        ((EditText) a.findViewById(R.id.sjs_max)).setText("");
        a.findViewById(R.id.sjs_go).performClick();
        assertEquals("请输入最大值", max.getError().toString());
        ((EditText) a.findViewById(R.id.sjs_max)).setText("5");
        a.findViewById(R.id.sjs_go).performClick();
        // Min 9 above max 5 puts the error on max, and no chips are made.
        assertEquals("最大值不能小于最小值", max.getError().toString());
        assertEquals(0, ((AutoFlowLayout) a.findViewById(R.id.sjs_flow)).getChildCount());
        // A lone sign is no number yet.
        min.setError(null);
        ((EditText) a.findViewById(R.id.sjs_min)).setText("-");
        a.findViewById(R.id.sjs_go).performClick();
        assertEquals("请输入最小值", min.getError().toString());
    }
}
