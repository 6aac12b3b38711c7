/*
 * Tests the kin-title calculator. Buttons add relation steps to a chain that starts at 我, equals
 * shows the title for the chain, and undo takes back the last step. Buttons are enabled or
 * disabled by the chain's length and by its last step. The final test fills textBuilder directly
 * and calls the static readInput on every chain of one to seven steps, so the lookup is covered
 * without clicks.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mantou.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import toolbox.ui.tools.listener.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class QinActivityTest {

    /**
     * The activity is opened through its tool-name entry in HtmlUtils.tools.
     */
    private QinActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("亲戚称呼"));
        return Robolectric.buildActivity(QinActivity.class, intent).setup().get();
    }

    private void click(QinActivity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    private String result(QinActivity a) {
        return ((TextView) a.findViewById(R.id.qin_result)).getText().toString();
    }

    @Test
    public void equalsShowsTheTitleOfTheChain() {
        QinActivity a = open();
        assertFalse(a.findViewById(R.id.qin_equal).isEnabled());
        click(a, R.id.qin_f, R.id.qin_ob);
        assertEquals("我的爸爸的哥哥", ((TextView) a.findViewById(R.id.qin_chain)).getText().toString());
        click(a, R.id.qin_equal);
        assertEquals("伯父", result(a));
        // After equals the chain ends in '=', and the next relation button starts a fresh chain
        // from 我, as the following checks show.
        assertEquals("我的爸爸的哥哥=", ((TextView) a.findViewById(R.id.qin_chain)).getText().toString());
        // The chain starts again from 我.
        click(a, R.id.qin_m, R.id.qin_d, R.id.qin_equal);
        // A chain with more than one possible title lists them separated by '/'.
        assertEquals("姐姐/妹妹/自己", result(a));
        click(a, R.id.qin_w, R.id.qin_f, R.id.qin_equal);
        assertEquals("岳父", result(a));
        click(a, R.id.qin_d, R.id.qin_m, R.id.qin_equal);
        assertEquals("老婆/自己", result(a));
    }

    @Test
    public void farOrImpossibleChainsGetTheFallback() {
        QinActivity a = open();
        click(a, R.id.qin_m, R.id.qin_w, R.id.qin_equal);
        // Both an impossible chain and a long one get the same fixed fallback text.
        assertEquals("关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~", result(a));
        click(a, R.id.qin_ob, R.id.qin_w, R.id.qin_m, R.id.qin_lb, R.id.qin_equal);
        assertEquals("关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~", result(a));
    }

    @Test
    public void chainStopsAtItsLimitAndUndoTakesBackWithTheGenderMarks() {
        QinActivity a = open();
        // Each step adds three characters to 我: 1 + 3×7 = 22 shows that only seven steps were
        // taken and the last two presses added nothing.
        for (int i = 0; i < 9; i++) click(a, R.id.qin_f);
        assertEquals(22, a.textBuilder.length());
        assertFalse(a.findViewById(R.id.qin_f).isEnabled());
        click(a, R.id.qin_equal);
        assertEquals("太祖父", result(a));
        // Equals ends the chain, so the buttons that were disabled at the limit are enabled again.
        assertTrue(a.findViewById(R.id.qin_f).isEnabled() && a.findViewById(R.id.qin_ob).isEnabled());

        click(a, R.id.qin_ob, R.id.qin_w);
        assertFalse(a.findViewById(R.id.qin_male).isEnabled());
        assertTrue(a.findViewById(R.id.qin_female).isEnabled());
        click(a, R.id.qin_undo);
        // Undo removes a whole three-character step and sets the enabled state of qin_male and
        // qin_female back to match 哥哥.
        assertEquals("我的哥哥", a.textBuilder.toString());
        assertTrue(a.findViewById(R.id.qin_male).isEnabled());
        assertFalse(a.findViewById(R.id.qin_female).isEnabled());
        click(a, R.id.qin_undo);
        assertEquals("我", a.textBuilder.toString());
        // At the bare 我 there is nothing to undo, and both gender buttons are enabled.
        assertFalse(a.findViewById(R.id.qin_undo).isEnabled());
        assertTrue(a.findViewById(R.id.qin_male).isEnabled() && a.findViewById(R.id.qin_female).isEnabled());
    }

    @Test
    public void everyChainTheButtonsCanBuildGetsAnAnswer() {
        QinActivity a = open();
        String[] words = {"的哥哥", "的弟弟", "的妻子", "的爸爸", "的妈妈", "的女儿"};
        int named = 0, total = 0;
        for (int len = 1; len <= 7; len++) {
            int[] idx = new int[len];
            // Each k from 0 to 6^len−1 is read as a base-6 number whose digits pick the word for
            // each step, so every chain of that length is built exactly once:
            // 6+36+216+1296+7776+46656+279936 = 335922.
            for (long k = 0; k < Math.pow(6, len); k++) {
                StringBuilder chain = new StringBuilder("我");
                long r = k;
                for (int i = 0; i < len; i++, r /= 6) chain.append(words[(int) (r % 6)]);
                a.textBuilder.setLength(0);
                a.textBuilder.append(chain);
                // The result must not be null. An empty string counts as a chain with no title.
                String title = QinActivity.readInput(a);
                assertNotNull(title);
                // For one or two steps, only chains that contain 妈妈的妻子, 女儿的妻子 or 妻子的妻子 may come
                // back empty. The chain itself is the failure message.
                if (len <= 2) assertFalse(chain.toString(), title.isEmpty() && !chain.toString().matches(".*(妈妈|女儿|妻子)的妻子.*"));
                if (!title.isEmpty()) named++;
                total++;
            }
        }
        // Of the 335922 chains, more than 1000 must get a title.
        assertTrue(named > 1000 && total == 335922);
    }
}
