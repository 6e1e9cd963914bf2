/*
 * Shows the ranking screen. On creation it injects views through xUtils, builds a progress dialog
 * the user cannot cancel, and asks RankingPresenter for the rankings of the id stored under
 * "personalid". The presenter answers through the RankingActivityAble callbacks: showLoadingCircle
 * and hideLoadingCircle toggle the dialog, sendEntity fills the header and the list, and
 * sendEntityError shows the empty-state layout. The header reads the first entry before the list
 * is sorted, so it shows whatever entry the server sent first.
 */
package com.belvavan.dirver.view.mine.othermodel;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.RankingAdapter;
import com.belvavan.dirver.entity.Ranking;
import com.belvavan.dirver.presenter.mine.RankingPresenter;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.RankingActivityAble;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ranking)
public class RankingActivity extends MainActivity implements RankingActivityAble {
    @ViewInject(R.id.title_ranking_bar)
    private ActionBar title_ranking_bar;
    @ViewInject(R.id.txt_ranking_fen)
    private TextView txt_ranking_fen;
    @ViewInject(R.id.txt_ranking_name)
    private TextView txt_ranking_name;
    private RankingAdapter rankingAdapter;
    @ViewInject(R.id.lv_ranking_list)
    private ListView lv_ranking_list;
    /**
     * Holds the same list object the Ranking response returned, so the sort in sendEntity reorders
     * that list in place, and the adapter is built on it.
     */
    private List<Ranking.ResultBean.RankingPointsBean> rankingList;
    @ViewInject(R.id.rel_ranking_zanwushuju)
    private RelativeLayout rel_ranking_zanwushuju;
    @ViewInject(R.id.txt_ranking_mine)
    private TextView txt_ranking_mine;
    private RankingPresenter rankingPresenter;
    private Context context;
    @ViewInject(R.id.img_rankingshang)
    private ImageView img_rankingshang;
    @ViewInject(R.id.img_rankingxia)
    private ImageView img_rankingxia;
    @ViewInject(R.id.img_ranking_dengji)
    private ImageView img_ranking_dengji;
    @ViewInject(R.id.img_ranking_touxiang)
    private ImageView img_ranking_touxiang;
    /**
     * Built once in init and reused by showLoadingCircle and hideLoadingCircle; their null checks
     * cover calls made before init has run.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must come before init, because init uses the @ViewInject fields; without it
        // they would be null and init would throw a NullPointerException.
        x.view().inject(this);
        init();

    }

    private void init() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            // With both cancel options off, neither a touch outside nor the back key closes the
            // dialog; only hideLoadingCircle dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // The presenter receives this view so it can call back into the RankingActivityAble
        // methods below.
        rankingPresenter = new RankingPresenter(this);
        title_ranking_bar.setTxt_title("排  名");
        title_ranking_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The font is loaded from the app's assets and applied only to the user's own rank number.
        Typeface mtypeface = Typeface.createFromAsset(context.getAssets(), "STHUPO.TTF");
        txt_ranking_mine.setTypeface(mtypeface);
        // The request is sent last, after the dialog and the views are ready, so the callbacks
        // find them set.
        rankingPresenter.getRanking(context, SpUtils.getID(context, "personalid"));
    }


    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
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

    /*The first entry is the current user's own ranking*/
    @Override
    public void sendEntity(Ranking ranking) {
        // Expects getResult() and getRankingPoints() to be non-null; an empty list only shows the
        // empty-state layout and leaves the header and the list as they were.
        if (ranking.getResult().getRankingPoints().size() > 0) {
            rel_ranking_zanwushuju.setVisibility(View.GONE);
            rankingList = ranking.getResult().getRankingPoints();
            // Adding "" turns the int into a String, so setText takes it as text rather than as a
            // resource id.
            txt_ranking_mine.setText(ranking.getResult().getRankingPoints().get(0).getSort() + "");
            txt_ranking_name.setText(ranking.getResult().getRankingPoints().get(0).getName());
            // Appends the unit suffix to the points, so 120 points is shown as "120分".
            txt_ranking_fen.setText(ranking.getResult().getRankingPoints().get(0).getMypoint() + "分");
            img_ranking_dengji.setImageResource(NumberUtils.getLevel(ranking.getResult().getRankingPoints().get(0).getMypoint()));
            // Sorts in ascending order of getSort, so sort values 3, 1, 2 become 1, 2, 3;
            // Integer.compare avoids the overflow that subtracting the two values could cause.
            Collections.sort(rankingList, new Comparator<Ranking.ResultBean.RankingPointsBean>() {
                @Override
                public int compare(Ranking.ResultBean.RankingPointsBean o1, Ranking.ResultBean.RankingPointsBean o2) {
                    return Integer.compare(o1.getSort(), o2.getSort());
                }
            });
            // A new adapter is created for each response instead of updating the old one.
            rankingAdapter = new RankingAdapter(context, rankingList);
            lv_ranking_list.setAdapter(rankingAdapter);
        } else {
            rel_ranking_zanwushuju.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendEntityError() {
        // On error only the empty-state layout is shown, and any header or list from an earlier
        // response stays on screen.
        rel_ranking_zanwushuju.setVisibility(View.VISIBLE);
    }
}
