/*
 * Backs an expandable list of mileage by year. Each group is one year entry showing the year and
 * its yearly total. Its children are a header row followed by one row per month entry.
 * getChildView passes each child to setNumber, which maps child position 0 to the header layout
 * and positions 1 to 12 to month index position minus one, and sizes a bar with getJinDuWidth from
 * that month's total. The three shared LayoutParams objects get their margins once in the
 * constructor, and every child row that needs them then reuses them.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MileageEntity;
import com.belvavan.dirver.utils.NumberUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MileageExpandAdapter extends BaseExpandableListAdapter {


    private Context context;
    /**
     * Year entries, one per group; the month list inside each entry supplies that group's child
     * rows after the header.
     */
    private ArrayList<MileageEntity.ResultBean> list;
    private ArrayList<MileageEntity.ResultBean.MonthBean> itemList;
    /**
     * Holder fields are overwritten on every getGroupView or getChildView call, so they only refer
     * to the row most recently bound.
     */
    private GroupHolder groupHolder;
    private ChildHolder childHolder;
    /**
     * screenWidth is compared with 720 in getJinDuWidth to choose between the plain and the 1.5x
     * bar scale.
     */
    private int screenHeight, screenWidth, groupP = 0;

    public MileageExpandAdapter(Context context, ArrayList<MileageEntity.ResultBean> list, ArrayList<MileageEntity.ResultBean.MonthBean> itemList, int width, int height) {
        this.context = context;
        this.list = list;
        this.itemList = itemList;
        // Field initializers run before the constructor body, so the three LayoutParams already
        // exist here; setMargins takes raw pixel values, so these margins do not scale with screen
        // density.
        topParams.setMargins(0,30,0,0);
        bottomParams.setMargins(0,0,0,30);
        leftParams.setMargins(20,0,0,0);
        screenHeight = height;
        screenWidth = width;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One extra child for the header row at position 0, so a year with 12 months reports 13
        // children and a year with an empty month list still shows the header.
        return list.get(groupPosition).getMonth().size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Position 0 is the header row and has no data object; every other position shifts down by
        // one to index the month list.
        return childPosition == 0 ? null : list.get(groupPosition).getMonth().get(childPosition - 1);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A recycled group row keeps its holder in the view tag, so injection only happens when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_mileage, null);
            groupHolder = new GroupHolder();
            x.view().inject(groupHolder, convertView);
            convertView.setTag(groupHolder);
        } else groupHolder = (GroupHolder) convertView.getTag();
        // The icon is first set to the expanded image and then replaced when collapsed, so a
        // recycled row always ends up matching its current state.
        groupHolder.img_expand.setImageResource(R.mipmap.icon_expand_group_true);
        if (!isExpanded) {
            groupHolder.img_expand.setImageResource(R.mipmap.icon_expand_group_false);
        }

        groupHolder.txt_group_year.setText(list.get(groupPosition).getYear());
        // The yearly total is appended as-is to a fixed label prefix, with no formatting.
        groupHolder.txt_group_fen.setText("总里程:" + list.get(groupPosition).getYearTotalMileage());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps child rows, the header included, from being selected as list
        // items.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so visibility and
        // layout params changed by setNumber for the header or for month 12 never carry over to
        // another row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_expand_mileage_child, null);
        childHolder = new ChildHolder();
        x.view().inject(childHolder, view);
        setNumber(childHolder, groupPosition, childPosition);
        return view;
    }

    /**
     * Turns a mileage string into a bar width. Up to 30000 the width grows linearly to 300, and
     * beyond that each further 42000 adds 160 more; screens wider than 720 multiply the result by
     * 1.5. On a narrow screen 15000 gives 15000*300/30000 = 150 and 51000 gives 300 +
     * 21000*160/42000 = 380; on a wide screen these become 225 and 570.
     */
    private int getJinDuWidth(String s) {
        int number;

        if (screenWidth > 720) {
            number = NumberUtils.stringToInt(s);

            // The division runs in int before the float assignment, so the fraction is dropped
            // first: 150 gives 45000/30000 = 1, not 1.5, and the wide-screen width becomes
            // (int)(1*1.5) = 1.
            float f=number*300/30000;
            number= (int) (f*1.5);//调高大屏幕的赋值
            // Values above 30000 discard the linear result and use the flatter scale, which starts
            // from the 300 reached at 30000.
            if (NumberUtils.stringToInt(s) > 30000) {
                int item = NumberUtils.stringToInt(s) - 30000;
                item = item * 160 / 42000;
                number = (int) ((item + 300)*1.5);
            }
        } else {
            // The narrow-screen branch uses the same two scales without the 1.5 factor, all in int
            // arithmetic.
            number = NumberUtils.stringToInt(s);
            number = number * 300 / 30000;
            if (NumberUtils.stringToInt(s) > 30000) {
                int item = NumberUtils.stringToInt(s) - 30000;
                item = item * 160 / 42000;
                number = item + 300;
            }
        }
        return number;
    }

    /**
     * For i equal to -1 this applies the same header layout as case 0 of setNumber; any other
     * value changes nothing.
     */
    private void setMonth(ChildHolder childHolder, int groupPosition, int i) {
        switch (i) {
            case -1:
                childHolder.linear_child_zt.setLayoutParams(topParams);
                childHolder.txt_child_danwei.setVisibility(View.VISIBLE);
                childHolder.txt_child_yuefen.setVisibility(View.GONE);
                childHolder.txt_child_fenshu.setVisibility(View.GONE);
                childHolder.txt_child_jindu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Single instances shared by every child row that gets them. The constructor gives top a 30px
     * top margin, bottom a 30px bottom margin and left a 20px left margin.
     */
    LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);


    /**
     * Fills one child row for child position i. Position 0 shows only the unit label with the top
     * margin. Positions 1 to 12 each read month i - 1, set its label, total and bar width, and
     * pick a distinct bar background. Positions beyond 12 match no case and keep the inflated
     * layout's defaults.
     */
    private void setNumber(ChildHolder childHolder, int groupPosition, int i) {


        // Only the month cases reassign this; the header case never reads it.
        String number = 0 + "";
        switch (i) {
            case 0:
                childHolder.linear_child_zt.setLayoutParams(topParams);
                childHolder.txt_child_danwei.setVisibility(View.VISIBLE);
                childHolder.txt_child_yuefen.setVisibility(View.GONE);
                childHolder.txt_child_fenshu.setVisibility(View.GONE);
                childHolder.txt_child_jindu.setVisibility(View.GONE);
                break;
            case 1:
                // The month total is converted to a string once, so the same value feeds both the
                // shown number and getJinDuWidth.
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                // The month value is shown with a fixed one-character suffix appended.
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_first);
                break;
            case 2:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_second);
                break;
            case 3:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_third);
                break;
            case 4:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_fourth);
                break;

            case 5:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_fifth);
                break;
            case 6:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_sixth);
                break;
            case 7:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_seventh);
                break;
            case 8:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_eighth);
                break;

            case 9:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_nineth);
                break;
            case 10:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_tenth);
                break;
            case 11:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_eleven);
                break;
            case 12:
                number = list.get(groupPosition).getMonth().get(i - 1).getMonthTotalMileage() + "";
                childHolder.txt_child_yuefen.setText(list.get(groupPosition).getMonth().get(i - 1).getMonth()+"月");
                childHolder.txt_child_fenshu.setText(number);
                childHolder.txt_child_jindu.setWidth(getJinDuWidth(number));
                childHolder.txt_child_jindu.setBackgroundResource(R.drawable.txt_month_twelve);
                // Only the twelfth child adds the bottom margin after its bar; a year with fewer
                // than 12 months never reaches this case, so its last row gets no bottom margin.
                childHolder.linear_child_zt.setLayoutParams(bottomParams);
                break;
        }


    }


    private class GroupHolder {

        @ViewInject(R.id.txt_group_year)
        private TextView txt_group_year;
        @ViewInject(R.id.txt_group_fen)
        private TextView txt_group_fen;
        @ViewInject(R.id.img_expand)
        private ImageView img_expand;
    }

    /**
     * Filled by injection on every getChildView call, since child rows are always newly inflated.
     */
    private class ChildHolder {

        @ViewInject(R.id.txt_child_yuefen)
        private TextView txt_child_yuefen;
        @ViewInject(R.id.txt_child_fenshu)
        private TextView txt_child_fenshu;
        @ViewInject(R.id.txt_child_jindu)
        private TextView txt_child_jindu;
        @ViewInject(R.id.txt_child_danwei)
        private TextView txt_child_danwei;
        @ViewInject(R.id.linear_child_zt)
        private LinearLayout linear_child_zt;
    }


}
