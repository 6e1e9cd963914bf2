/*
 * Drives a logged-in driver from the 我的 tab into three record screens in turn: the ranking, the
 * mileage by year and month, and the points. The base class supplies mine(), which returns the
 * menu already on that tab, plus click, next, waitFor and text. Every screen is opened by tapping
 * a row on the same menu, and next() hands back the activity that tap started. Rows are checked by
 * asking each adapter for a fresh view with a null convertView, so each assertion sees one entry
 * bound on its own.
 */
package com.belvavan.dirver.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.mine.othermodel.IntegralActivity;
import com.belvavan.dirver.view.mine.othermodel.MileageActivity;
import com.belvavan.dirver.view.mine.othermodel.RankingActivity;

import org.junit.Test;

/** Issue 8 job 8: ranking, mileage by year and month, and points, opened from the 我的 tab. */
public class ProfileRecordsTest extends ProfileCase {

    /**
     * Reads the text of a TextView inside a row view built by an adapter; a missing id gives a
     * NullPointerException, and an id that is not a TextView gives a ClassCastException.
     */
    private static String in(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void rankingMileageAndPointsFromTheMineTab() {
        MenuActivity menu = mine("13800000001", "123456");

        click(menu.findViewById(R.id.linear_ranking));
        RankingActivity ranking = next(menu, RankingActivity.class);
        // The ranking arrives asynchronously, so the test waits on the score text before reading
        // the other fields; 5200分 is the same total the points screen shows at the end.
        waitFor("ranking", () -> text(ranking, R.id.txt_ranking_fen).equals("5200分"));
        assertEquals("1", text(ranking, R.id.txt_ranking_mine));
        assertEquals("张三", text(ranking, R.id.txt_ranking_name));
        ListView rows = ranking.findViewById(R.id.lv_ranking_list);
        // This plain ListView has no header row, so position 1 is the second of the two entries
        // and its rank is 2.
        assertEquals(2, rows.getAdapter().getCount());
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("2|13800000002|300分", in(second, R.id.txt_ranking_number_item) + "|"
                + in(second, R.id.txt_ranking_name_item) + "|" + in(second, R.id.txt_ranking_fen_item));

        click(menu.findViewById(R.id.linear_mileage));
        MileageActivity mileage = next(menu, MileageActivity.class);
        ExpandableListView years = mileage.findViewById(R.id.expand_mileage_list);
        // The adapter is only set once the years have loaded, so a null adapter means the answer
        // has not arrived yet.
        waitFor("mileage", () -> years.getExpandableListAdapter() != null);
        ExpandableListAdapter a = years.getExpandableListAdapter();
        assertEquals(2, a.getGroupCount());
        // Group 0 is 2024, with a total of 16200, and group 1 is 2023.
        View y2024 = a.getGroupView(0, true, null, years);
        assertEquals("2024 总里程:16200", in(y2024, R.id.txt_group_year) + " " + in(y2024, R.id.txt_group_fen));
        assertEquals(5, a.getChildrenCount(0));
        // Child index 4 is the fifth and last month row under 2024, which shows 4月 with 5200.
        View april = a.getChildView(0, 4, true, null, years);
        assertEquals("4月 5200", in(april, R.id.txt_child_yuefen) + " " + in(april, R.id.txt_child_fenshu));
        assertEquals("2023", in(a.getGroupView(1, false, null, years), R.id.txt_group_year));

        click(menu.findViewById(R.id.linear_integral));
        IntegralActivity points = next(menu, IntegralActivity.class);
        // No wait here, so the points values must already be on screen when next() returns the
        // activity.
        assertEquals("5200分", text(points, R.id.txt_integral_total));
        assertEquals("今日积分: 20", text(points, R.id.txt_integral_today));
    }
}
