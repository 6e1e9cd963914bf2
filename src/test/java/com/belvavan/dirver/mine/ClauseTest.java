package com.belvavan.dirver.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.mine.mineinformation.ClauseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 8 job 7: the agreement screen shows the text of each state. The app itself starts only state "1" (from
 * registration, tested from the app's start in LoginJobsTest); the other states are started here as a caller would.
 */
public class ClauseTest extends AppCase {

    @Test
    public void showsTheTextOfEachState() {
        String raw = "\n本文本为占位内容。\n正式的协议文本由中科一路通提供，此处暂不收录。\n如有疑问，请联系客服。\n";
        // Each row: state extra, back-bar text, title, body. States 1–3 put a heading line before
        // the shared text; states 4 and 5 show a fixed body.
        String[][] states = {
                {"1", "中科一路通用户协议", "用户协议", "用户协议\n" + raw},
                {"2", "垫付运费说明", "货物运输运费垫付协议", "货物运输运费垫付协议\n" + raw},
                {"3", "支付协议", "中科一路通电子收付功能用户服务协议", "支付协议\n" + raw},
                {"4", "中科一路通协议", "货物运输运费垫付协议", "11111"},
                {"5", "中科一路通协议", "货物运输运费垫付协议", "11111"}};
        for (String[] s : states) {
            // The state is passed as a string extra, as the registration screen passes "1".
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClauseActivity.class).putExtra("state", s[0]);
            ClauseActivity clause = Robolectric.buildActivity(ClauseActivity.class, intent).setup().get();
            assertEquals(s[1], text(clause, R.id.txt_back));
            assertEquals(s[2], text(clause, R.id.txt_clause_title));
            assertEquals(s[3], text(clause, R.id.txt_clause));
        }
    }
}
