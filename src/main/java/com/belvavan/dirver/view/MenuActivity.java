/*
 * Hosts the app's bottom-tab screen, with four tabs whose fragments share the fragment_home_tab
 * container. setTabFrgNew is the single path for switching tabs: it greys every icon, hides every
 * fragment already created, then adds or shows the chosen one, and finally asks MenuPresenter for
 * the user's counts. Those counts come back through sendCoast(int...), which toggles the new-item
 * dot. On creation it also runs an update check, answered by setUpdate with a dialog. A settingP
 * intent rebuilds all tabs from scratch.
 */
package com.belvavan.dirver.view;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.UpdateEntity;
import com.belvavan.dirver.presenter.MenuPresenter;
import com.belvavan.dirver.presenter.UpdatePresenter;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.UpdateUtils;
import com.belvavan.dirver.view.controls.AppleDialog;
import com.belvavan.dirver.view.drivercircle.DriverCircleFragment;
import com.belvavan.dirver.view.helpecachother.HelpEcachOtherFragment;
import com.belvavan.dirver.view.homepage.HomePageFragment;
import com.belvavan.dirver.view.mine.mineinformation.DownloadService;
import com.belvavan.dirver.view.mine.mineinformation.MyPageFragment;
import com.belvavan.dirver.view.recruitment.SelectWorkFragment;
import com.belvavan.dirver.view.task.MyTaskListFragment;
import com.belvavan.dirver.view.temporary.TemporaryListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_menu)
public class MenuActivity extends MainActivity implements UpdateAble,MenuActivityAble,CallBackCoastAble {

    /**
     * Holds the most recently created instance, assigned in onCreate, so other classes can reach
     * this activity statically.
     */
    public static MenuActivity activity;

    @ViewInject(R.id.tab_home_mytask)
    private LinearLayout tab_home_mytask;      //我的任务
    @ViewInject(R.id.img_home_mytask)
    private ImageView img_home_mytask;
    @ViewInject(R.id.img_home_lishishixiang)
    private ImageView img_home_lishishixiang;   //临时事项
    @ViewInject(R.id.tab_home_lishishixiang)
    private LinearLayout tab_home_lishishixiang;
    @ViewInject(R.id.img_home_selectwork)
    private ImageView img_home_selectwork;     //找活干
    @ViewInject(R.id.tab_home_selectwork)
    private LinearLayout tab_home_selectwork;
    @ViewInject(R.id.img_home_newmy)
    private ImageView img_home_newmy;          //我的
    @ViewInject(R.id.tab_home_newmy)
    private FrameLayout tab_home_newmy;


    @ViewInject(R.id.tab_home_homepage)
    private LinearLayout tab_home_homepage;
    @ViewInject(R.id.txt_home_homepage)
    private TextView txt_home_homepage;
    @ViewInject(R.id.img_home_homepage)
    private ImageView img_home_homepage;
    @ViewInject(R.id.tab_home_drivercircle)
    private LinearLayout tab_home_drivercircle;
    @ViewInject(R.id.txt_home_drivercircle)
    private TextView txt_home_drivercircle;
    @ViewInject(R.id.img_home_drivercircle)
    private ImageView img_home_drivercircle;
    @ViewInject(R.id.tab_home_helpeachother)
    private LinearLayout tab_home_helpeachother;
    @ViewInject(R.id.txt_home_helpeachother)
    private TextView txt_home_helpeachother;
    @ViewInject(R.id.img_home_helpeachother)
    private ImageView img_home_helpeachother;

    @ViewInject(R.id.tab_home_my)
    private FrameLayout tab_home_my;
    @ViewInject(R.id.img_home_my)
    private ImageView img_home_my;
    @ViewInject(R.id.txt_home_my)
    private TextView txt_home_my;

    @ViewInject(R.id.img_new_point)
    private ImageView img_new_point;

    @ViewInject(R.id.linear_menu_background)
    private LinearLayout linear_menu_background;


    private HomePageFragment homePageFragment;
    private DriverCircleFragment driverCircleFragment;
    private HelpEcachOtherFragment helpEcachOtherFragment;
    private Context context;

    private UpdatePresenter updatePresenter;
    String city ;

    private boolean isLogin = false;

    /**
     * Each tab fragment stays null until its tab is first opened. Once it is non-null, it has been
     * added to fragment_home_tab and is only hidden or shown after that. onNewIntent is the one
     * place that removes them and sets them back to null.
     */
    private MyTaskListFragment myTaskListFragment;
    private TemporaryListFragment temporaryListFragment;
    private SelectWorkFragment selectWorkFragment;

    private FragmentManager fragmentManager;
    private MyPageFragment myPageFragment;

    private MenuPresenter menuPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Binds the @ViewInject fields and @Event handlers. This must run before init, because
        // setTabFrgNew(0) sets backgrounds on the injected image views.
        x.view().inject(this);
        init();
    }

    private void init(){
        // menuPresenter and fragmentManager must exist before setTabFrgNew(0) runs, since it uses
        // both.
        menuPresenter = new MenuPresenter(this);
        fragmentManager = getFragmentManager();
        updatePresenter = new UpdatePresenter(this);
        // The result of this check arrives later in setUpdate, or in setError, through the
        // UpdateAble callback.
        updatePresenter.getUpdate(context);
        setTabFrgNew(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes only the three list tabs that have already been created. The "my" page is not
        // refreshed here; it refreshes only when its tab is re-shown.
        if(myTaskListFragment!=null){
            myTaskListFragment.setUpdate();
        }
        if(temporaryListFragment!=null){
            temporaryListFragment.setUpdate();
        }
        if(selectWorkFragment!=null){
            selectWorkFragment.setUpdate();
        }
    }

    private void setTabFrgNew(int i) {
        // Every icon is reset to its grey state and every created fragment is hidden first, so
        // exactly one tab ends up highlighted and visible after the commit.
        clearSelectionNew();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        hideFragNew(fragmentTransaction);
        // 页签改变了，把当前对应下的FrameLayout高亮显示
        switch (i) {
            case 0:
                linear_menu_background.setBackgroundResource(R.color.ABCD);
                // The first visit to a tab creates its fragment and adds it. Later visits only
                // show the existing instance and ask it to update.
                if (myTaskListFragment == null) {
                    // 在需要启动Fragment中新建Fragment
                    myTaskListFragment = new MyTaskListFragment(context, this);
                    // 把新建的Fragment添加到布局上
                    fragmentTransaction.add(R.id.fragment_home_tab,
                            myTaskListFragment);
                } else {
                    // 页签第一次切换显示后就从后台调用次Fragment
                    fragmentTransaction.show(myTaskListFragment);
                    myTaskListFragment.setUpdate();
                }

                img_home_mytask.setBackgroundResource(R.mipmap.icon_woderenwu_r);
                break;
            case 1:
                linear_menu_background.setBackgroundResource(R.color.ABCD);
                if (temporaryListFragment == null) {
                    // 在需要启动Fragment中新建Fragment
                    temporaryListFragment = new TemporaryListFragment(context, this);
                    // 把新建的Fragment添加到布局上
                    fragmentTransaction.add(R.id.fragment_home_tab,
                            temporaryListFragment);
                } else {
                    // 页签第一次切换显示后就从后台调用次Fragment
                    fragmentTransaction.show(temporaryListFragment);
                    temporaryListFragment.setUpdate();
                }
                img_home_lishishixiang.setBackgroundResource(
                        R.mipmap.icon_linshishixiang_r);
                break;
            // Unlike tabs 0, 1 and 3, re-showing this tab does not call setUpdate on its fragment.
            case 2:
                linear_menu_background.setBackgroundResource(R.color.ABCD);
                if (selectWorkFragment == null) {
                    // 在需要启动Fragment中新建Fragment
                    selectWorkFragment = new SelectWorkFragment(context, this);
                    // 把新建的Fragment添加到布局上
                    fragmentTransaction.add(R.id.fragment_home_tab,
                            selectWorkFragment);
                } else {
                    // 页签第一次切换显示后就从后台调用次Fragment
                    fragmentTransaction.show(selectWorkFragment);
                }
                img_home_selectwork.setBackgroundResource(
                        R.mipmap.icon_zhaogongzuo_r);
                break;
            case 3:
                // The "my" tab uses a different menu background colour from the three list tabs.
                linear_menu_background.setBackgroundResource(R.color.GridViewItemBackFalseColor);
                if (myPageFragment == null) {
                    // 在需要启动Fragment中新建Fragment
                    myPageFragment = new MyPageFragment(context, this);
                    // 把新建的Fragment添加到布局上
                    fragmentTransaction.add(R.id.fragment_home_tab,
                            myPageFragment);
                } else {
                    // 页签第一次切换显示后就从后台调用次Fragment
                    fragmentTransaction.show(myPageFragment);
                    myPageFragment.setUpdate();
                }

                img_home_newmy.setBackgroundResource(
                        R.mipmap.seg_shouye_wode_hl);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
        // Every tab switch also re-requests the counts for the id stored under "personalid", so
        // the new-item dot stays current.
        menuPresenter.getCoast(context, SpUtils.getID(context, "personalid"));
    }

    /**
     * 隐藏已创建的Fragment
     */
    private void hideFragNew(FragmentTransaction fragmentTransaction) {
        // Only fragments that have already been created are hidden. Null ones were never added, so
        // they are skipped.
        if (myTaskListFragment != null) {
            fragmentTransaction.hide(myTaskListFragment);
        }
        if (temporaryListFragment != null) {
            fragmentTransaction.hide(temporaryListFragment);
        }
        if (selectWorkFragment != null) {
            fragmentTransaction.hide(selectWorkFragment);
        }
        if (myPageFragment != null) {
            fragmentTransaction.hide(myPageFragment);
        }
    }

    private void clearSelectionNew() {
        // Sets the grey icon for all four tabs; the selected tab's icon is then overwritten by
        // setTabFrgNew.
        img_home_mytask.setBackgroundResource(R.mipmap.icon_woderenwu_g);
        img_home_lishishixiang.setBackgroundResource(R.mipmap.icon_linshishixiang_g);
        img_home_selectwork.setBackgroundResource(R.mipmap.icon_zhaogongzuo_g);
        img_home_newmy.setBackgroundResource(R.mipmap.seg_shouye_wode_nor);
    }

    /**
     * xUtils routes clicks on these four tab views here. Each view id maps to one tab index passed
     * to setTabFrgNew.
     */
    @Event(value = {R.id.tab_home_mytask, R.id.tab_home_lishishixiang, R.id.tab_home_selectwork, R.id.tab_home_newmy})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home_mytask:
                setTabFrgNew(0);
                break;
            case R.id.tab_home_lishishixiang:
                setTabFrgNew(1);
                break;
            case R.id.tab_home_selectwork:
                setTabFrgNew(2);
                break;
            case R.id.tab_home_newmy:
                setTabFrgNew(3);
                break;
        }
    }

    @Override
    public void setUpdate(UpdateEntity update) {
        // The installed integer version code is compared with the server's versionName parsed as a
        // double. For example, code 5 against "6" gives 6.0, and since 5 < 6.0 a dialog appears.
        // An equal or lower value shows nothing.
        int version = UpdateUtils.getVersionCode(context);
        double wevVersion = NumberUtils.stringToDouble(update.getResult().getVersionName());
        final String url = update.getResult().getAppurl();
        String state = update.getResult().getState();
        if(version < wevVersion){
            // A state of "1" gets a cancel button that just closes the dialog. Any other state
            // gets an exit button that finishes this activity.
            if(state.equals("1")){
                new AppleDialog.Builder(context).setTitle("版本更新")
                        .setMessage(update.getResult().getMessage())
                        .setLeftButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Without the storage permission, only a toast is shown and the
                                // dialog stays open, so the user can grant the permission and tap
                                // again.
                                if(ContextCompat.checkSelfPermission(MenuActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                        PackageManager.PERMISSION_GRANTED){
                                    Toast.makeText(context,"请开启存储权限",Toast.LENGTH_LONG).show();
                                }else {
                                    // The download is handed to DownloadService with the app url
                                    // as the "url" extra, and only then is the dialog dismissed.
                                    startService(new Intent(context, DownloadService.class).putExtra("url",url));
                                    dialogInterface.dismiss();
                                }
                            }
                        }).setRightButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
            }else {
                new AppleDialog.Builder(context).setTitle("版本更新")
                        .setMessage(update.getResult().getMessage())
                        .setLeftButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(ContextCompat.checkSelfPermission(MenuActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                        PackageManager.PERMISSION_GRANTED){
                                    Toast.makeText(context,"请开启存储权限",Toast.LENGTH_LONG).show();
                                }else {
                                    startService(new Intent(context, DownloadService.class).putExtra("url",url));
                                    dialogInterface.dismiss();
                                }

                            }
                        }).setRightButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // This button closes the menu activity instead of the dialog, so the user
                        // cannot carry on without updating.
                        finish();
                    }
                }).create().show();
            }
        }

    }

    @Override
    public void setError() {

    }

    @Override
    public void sendCoast(int confirmingCount, int transportingCount, int loadingCount, int revokedCount, int recievedCount, int temporaryCount, int distributeCount, int messageCount) {
        // Only the temporary, distribute and message counts drive the dot. For example, 0 + 2 + 1
        // = 3 is greater than 0, so the dot is visible. The other five counts are ignored here.
        int allPoint = temporaryCount + distributeCount + messageCount;
        if(allPoint > 0){
            img_new_point.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the dot's layout space, so the tab bar does not shift when it is
            // toggled.
            img_new_point.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void sendError() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(!TextUtils.isEmpty(intent.getStringExtra("source"))){
            if(intent.getStringExtra("source").equals("LoginActivity")){

            }
        }
        // A settingP value of "true" throws away every tab fragment. The null check keeps equals
        // from being called on a missing extra.
        if(intent.getStringExtra("settingP")!=null){
            if(intent.getStringExtra("settingP").equals("true")){
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                for (Fragment fragment : new Fragment[]{myTaskListFragment, temporaryListFragment, selectWorkFragment, myPageFragment}) {
                    if (fragment != null) {
                        fragmentTransaction.remove(fragment);
                    }
                }
                fragmentTransaction.commit();
                // The fields are cleared after queuing the removals. setTabFrgNew then builds new
                // fragments instead of hiding or showing removed ones, and its transaction commits
                // after this one.
                myTaskListFragment = null;
                temporaryListFragment = null;
                selectWorkFragment = null;
                myPageFragment = null;
                // After the rebuild, only the "my" tab is recreated and shown; the other tabs are
                // recreated when next opened.
                setTabFrgNew(3);
            }
        }
    }

    @Override
    public void sendCoast() {
        // Lets a fragment trigger a fresh counts request, which updates the new-item dot through
        // sendCoast(int...).
        menuPresenter.getCoast(context, SpUtils.getID(context,"personalid"));
    }


}
