/*
 * Shows the user's submitted job applications. Each row is built from one entry's recruiting
 * details, company name and reply state. getView fills the texts and clears any field whose source
 * is empty, so recycled rows don't show stale values. It also maps the reply state to a status
 * label. Tapping the status always passes the row position to the host through
 * RecruitmentActivityAble, and opens details only for the row set with setTrue.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.view.recruitment.RecruitmentActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MySendAdapter extends BaseAdapter {
    private Context context;
    private ViewHolder viewHolder;
    private List<MySendInfo.ResultBean> list;
    /**
     * The row allowed to open details on tap; -1 matches no row until setTrue is called.
     */
    private int positionPu = -1;

    /**
     * Host callback that receives both the tapped position and the request to open details.
     */
    private RecruitmentActivityAble recruitmentActivityAble;

    public MySendAdapter(Context context, List<MySendInfo.ResultBean> list, RecruitmentActivityAble recruitmentActivityAble) {
        this.context = context;
        this.recruitmentActivityAble = recruitmentActivityAble;
        this.list = list;
    }

    public void setTrue(int position) {
        this.positionPu = position;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row keeps its injected holder in the view tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.mysendadapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        // Strips each form of the unrestricted marker from the truck type: first with a trailing
        // slash, then with a leading slash, then bare. So "不限/X" and "X/不限" both keep only X, and
        // the result gets a fixed job-title suffix.
        if(!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getTrunkType().toString())) {
            String str = list.get(position).getRecruitingInformation().getTrunkType().toString();
            str=str.replace("不限/", "").replace("/不限", "").replace("不限", "");

            viewHolder.tv_title.setText(str + "货车司机");
        } else viewHolder.tv_title.setText("");

        // Each optional field falls back to an empty string, so a recycled row never keeps the
        // previous entry's text.
        if(!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getSalary()))
        viewHolder.tv_salary.setText(list.get(position).getRecruitingInformation().getSalary());
        else viewHolder.tv_salary.setText("");
        if(!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getWorkingSpace()))
        viewHolder.tv_address.setText(list.get(position).getRecruitingInformation().getWorkingSpace());
        else viewHolder.tv_address.setText("");
        if(!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getLicense()))
        viewHolder.tv_type.setText(list.get(position).getRecruitingInformation().getLicense() + "本");
        else viewHolder.tv_type.setText("");
        // Headcount is shown without an empty check, with a unit suffix appended.
        viewHolder.tv_number.setText(list.get(position).getRecruitingInformation().getRecruitingNumbers() + "人");
        if(!TextUtils.isEmpty(list.get(position).getCompanyInformation().getName()))
        viewHolder.tv_company_address.setText(list.get(position).getCompanyInformation().getName());
        else viewHolder.tv_company_address.setText("");

        // Cleared first, so an empty state or a state outside "0" to "3" leaves the label blank
        // instead of showing a recycled row's value.
        viewHolder.iv_schedule.setText("");
        if(!TextUtils.isEmpty(list.get(position).getReplyState())){
            String replyState= list.get(position).getReplyState();

            if(replyState.equals("0")){
                viewHolder.iv_schedule.setText("投递成功");

            }else  if(replyState.equals("1")){
                viewHolder.iv_schedule.setText("已查看");

            }else if(replyState.equals("2")){
                viewHolder.iv_schedule.setText("邀请面试");

            }else if(replyState.equals("3")){
                viewHolder.iv_schedule.setText("不合适");

            }
        }
        // A new listener is attached on every bind, so the captured final position always matches
        // the row this view now shows.
        viewHolder.iv_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host always hears about the tap. Details open only when this row equals
                // positionPu, passing the reply state, recruiting ID and rid.
                recruitmentActivityAble.setVoiture(position);
                if (positionPu == position) {
                    recruitmentActivityAble.startIntent(list.get(position).getReplyState(), list.get(position).getRecruitingInformation().getRecruitingID(), list.get(position).getRecruitingInformation().getRid());
                }

            }
        });
        return convertView;

    }

    private class ViewHolder {
        @ViewInject(R.id.tv_title)
        private TextView tv_title;


        @ViewInject(R.id.tv_salary)
        private TextView tv_salary;


        @ViewInject(R.id.tv_address)
        private TextView tv_address;

        @ViewInject(R.id.tv_type)
        private TextView tv_type;

        @ViewInject(R.id.tv_number)
        private TextView tv_number;

        @ViewInject(R.id.tv_company_address)
        private TextView tv_company_address;
        @ViewInject(R.id.iv_schedule)
        private TextView iv_schedule;

        @ViewInject(R.id.tv_time)
        private TextView tv_time;
    }
}
