/*
 * Lists monthly mileage grouped by year in an expandable list, fetched for the stored "personalid"
 * as soon as the screen opens. init builds the loading dialog, the back action and a
 * MileagePresenter with this activity as its MileageActivityAble view, then calls getMileage. The
 * outcome arrives through sendEntity or sendEntityError. A non-empty result hides the no-data
 * layout and fills the list with the first group expanded. A null or empty result, or an error,
 * shows the no-data layout instead.
 */
package com.belvavan.dirver.view.mine.othermodel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.MileageExpandAdapter;
import com.belvavan.dirver.entity.MileageEntity;
import com.belvavan.dirver.presenter.mine.MileagePresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.MileageActivityAble;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的里程：按年份分组，每月里程
 */
@ContentView(R.layout.activity_mileage)
public class MileageActivity extends MainActivity implements MileageActivityAble {
    @ViewInject(R.id.title_mileage_bar)
    private ActionBar title_mileage_bar;
    @ViewInject(R.id.expand_mileage_list)
    private ExpandableListView expand_mileage_list;
    @ViewInject(R.id.rel_mileage_zanwushuju)
    private RelativeLayout rel_mileage_zanwushuju;
    private MileagePresenter mileagePresenter;
    private Context context;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before init, which passes it to the dialog and to the presenter's
        // request.
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_mileage_bar.setTxt_title("我的里程");
        title_mileage_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mileagePresenter = new MileagePresenter(this);
        // The request is sent last, after the dialog and the presenter exist, so any callback to
        // showLoadingCircle or sendEntity finds them set.
        mileagePresenter.getMileage(context, SpUtils.getID(context, "personalid"));
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendEntity(MileageEntity mileageEntity) {
        // The null check comes first so that size() is never called on null; both null and empty
        // lead to the no-data branch.
        if (mileageEntity.getResult() != null && mileageEntity.getResult().size() > 0) {
            rel_mileage_zanwushuju.setVisibility(View.GONE);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The adapter gets a copy of the result list, an empty MonthBean list, and the screen
            // width and height in pixels.
            expand_mileage_list.setAdapter(new MileageExpandAdapter(context, new ArrayList<>(mileageEntity.getResult()),
                    new ArrayList<MileageEntity.ResultBean.MonthBean>(), metrics.widthPixels, metrics.heightPixels));
            // Group 0 always exists here because the size check required at least one result.
            expand_mileage_list.expandGroup(0);
        } else {
            // Only the visibility changes; an adapter set by an earlier call stays in place.
            rel_mileage_zanwushuju.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendEntityError() {
        // On error, the no-data layout is shown and the list is left as it was.
        rel_mileage_zanwushuju.setVisibility(View.VISIBLE);
    }
}
