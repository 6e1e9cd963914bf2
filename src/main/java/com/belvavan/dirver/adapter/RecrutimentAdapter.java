/*
 * Binds recruitment postings to rows. Each row shows a job title built from the truck type, the
 * salary, the workplace, the licence class, the head count, the company name and a short publish
 * date. Each record holds a recruiting-information part and a company-information part, and
 * getView reads both. Every text field is written on each bind, either with data or with an empty
 * string, so a recycled row carries nothing over.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.RecrutimentInfo;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecrutimentAdapter extends BaseAdapter {
    private List<RecrutimentInfo.ResultBean> list;
    private Context context;
    /**
     * Holds the holder of the row bound most recently. Each row's own holder lives in its view's
     * tag.
     */
    private ViewHolder viewHolder;

    public RecrutimentAdapter(Context context, List<RecrutimentInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recrutimentadapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Strips each "不限" token, together with its slash when it sits next to another type, then
        // appends the job suffix. For example, "A/不限" and "不限/A" both become "A", and "不限" alone
        // becomes empty, so only the suffix shows. getTrunkType must be non-null, because toString
        // is called on it before the emptiness check.
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getTrunkType().toString())) {
            String recrutimenttitle=list.get(position).getRecruitingInformation().getTrunkType().toString().replace("不限/","").replace("/不限","").replace("不限","");
            viewHolder.tv_recrutiment_title.setText(recrutimenttitle+ "货车司机");
        } else {
            viewHolder.tv_recrutiment_title.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getSalary())) {
            viewHolder.tv_salary.setText(list.get(position).getRecruitingInformation().getSalary());
        } else {
            viewHolder.tv_salary.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getWorkingSpace())) {
            viewHolder.tv_company_address.setText(list.get(position).getRecruitingInformation().getWorkingSpace());
        } else {
            viewHolder.tv_company_address.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getLicense())) {
            viewHolder.tv_type.setText(list.get(position).getRecruitingInformation().getLicense()+"本");
        } else {
            viewHolder.tv_type.setText("");
        }
        // The head count has no emptiness check. It is written on every bind with the people
        // suffix appended.
        viewHolder.tv_number.setText(list.get(position).getRecruitingInformation().getRecruitingNumbers()+"人");
        if (!TextUtils.isEmpty(list.get(position).getCompanyInformation().getName())) {
            viewHolder.tv_address.setText(list.get(position).getCompanyInformation().getName());
        } else {
            viewHolder.tv_address.setText("");
        }
        // Turns dashes into dots and keeps characters 5 to 9, so a publish time in yyyy-MM-dd form
        // becomes MM.dd. After the replacement the string must be at least 10 characters long, or
        // substring throws StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getPublishTime())){
           String time=list.get(position).getRecruitingInformation().getPublishTime().replaceAll("-",".");
            viewHolder.tv_time.setText(time.substring(5,10));
        } else {
            viewHolder.tv_time.setText("");
        }

        return convertView;

    }

    private class ViewHolder {
        @ViewInject(R.id.tv_recrutiment_title)
        private TextView tv_recrutiment_title;
        @ViewInject(R.id.tv_salary)
        private TextView tv_salary;
        @ViewInject(R.id.tv_company_address)
        private TextView tv_company_address;
        @ViewInject(R.id.tv_type)
        private TextView tv_type;
        @ViewInject(R.id.tv_number)
        private TextView tv_number;
        @ViewInject(R.id.tv_address)
        private TextView tv_address;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
    }
}
