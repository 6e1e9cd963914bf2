package com.belvavan.dirver.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.controls.photolook.ImagePagerActivity;
import com.belvavan.dirver.view.drivercircle.DriverCircleFragment;
import com.belvavan.dirver.view.drivercircle.PublishCircleActivity;
import com.belvavan.dirver.view.homepage.HomePageFragment;
import com.belvavan.dirver.view.mine.mineinformation.DownloadService;
import com.belvavan.dirver.view.mine.mineinformation.MyPageFragment;
import com.belvavan.dirver.view.mine.othermodel.MileageActivity;
import com.belvavan.dirver.view.recruitment.SelectWorkFragment;
import com.belvavan.dirver.view.task.MyTaskActivity;
import com.belvavan.dirver.view.task.MyTaskDemandActivity;
import com.belvavan.dirver.view.task.MyTaskListFragment;
import com.belvavan.dirver.view.task.VerificationActivity;
import com.belvavan.dirver.view.temporary.ApprovalActivity;
import com.belvavan.dirver.view.temporary.MyApprovalActivity;
import com.belvavan.dirver.view.temporary.TemporaryListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.smssdk.SMSSDK;
import standin.StandInServer;
import standin.TaskApi;

/** Issue 6: the main menu, my tasks, temporary items (maps A J12-J14 and B). */
public class TaskJobsTest extends AppCase {

    /** Job 1: the four tabs, and the red dot on 我的 from the driver's pending items, tasks and messages. */
    @Test
    public void menuTabsAndRedDot() {
        // Before looking at the dot, the test waits for the empty-task view so that the task load
        // has finished.
        MenuActivity menu = logIn("13800000002", "123456"); // nothing assigned, uncertified
        View dot = menu.findViewById(R.id.img_new_point);
        waitFor("tasks", () -> menu.findViewById(R.id.rel_no_task).isShown());
        assertEquals(View.INVISIBLE, dot.getVisibility());
        assertEquals(R.mipmap.icon_woderenwu_r, res(menu.findViewById(R.id.img_home_mytask)));

        click(menu.findViewById(R.id.tab_home_lishishixiang));
        assertEquals(TemporaryListFragment.class, shown(menu));
        assertEquals(R.mipmap.icon_linshishixiang_r, res(menu.findViewById(R.id.img_home_lishishixiang)));
        assertEquals(R.mipmap.icon_woderenwu_g, res(menu.findViewById(R.id.img_home_mytask)));
        waitFor("no items", () -> menu.findViewById(R.id.rel_no_temporary).isShown());
        // For an uncertified driver, the add button opens the certification dialog instead of the
        // form; it is dismissed so later getLatestDialog calls do not return it.
        click(menu.findViewById(R.id.title_temporary).findViewById(R.id.iv_add_car));
        assertEquals("尚未认证", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_title_certificationdialog)));
        ShadowDialog.getLatestDialog().dismiss();

        click(menu.findViewById(R.id.tab_home_selectwork));
        assertEquals(SelectWorkFragment.class, shown(menu));
        assertEquals(R.mipmap.icon_zhaogongzuo_r, res(menu.findViewById(R.id.img_home_selectwork)));
        TaskApi.TASKS.get(0).driver = "2"; // a shipper assigns a task to this driver
        click(menu.findViewById(R.id.tab_home_newmy));
        assertEquals(MyPageFragment.class, shown(menu));
        assertEquals(R.mipmap.seg_shouye_wode_hl, res(menu.findViewById(R.id.img_home_newmy)));
        waitFor("red dot", () -> dot.getVisibility() == View.VISIBLE);

        click(menu.findViewById(R.id.tab_home_mytask));
        assertEquals(MyTaskListFragment.class, shown(menu));
        ListView tasks = list(menu, R.id.list_pull_my_task);
        // One row and a hidden empty view: the newly assigned task now reaches the task tab.
        waitFor("the task", () -> rows(tasks) == 1 && !menu.findViewById(R.id.rel_no_task).isShown());
    }

    /** Job 2: a higher version on the server offers the update; 确定 hands the app's URL to the download manager. */
    @Test
    public void versionCheckDownloadsTheNewApp() throws Exception {
        // The newer version is set before login, so the menu's update check on start finds it.
        TaskApi.setVersion("2", "1", "新版本：修复了已知问题");
        MenuActivity menu = logIn("13800000001", "123456");
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", text(update.findViewById(R.id.txt_title_dialog)));
        assertEquals("新版本：修复了已知问题", text(update.findViewById(R.id.txt_message_dialog)));
        click(update.findViewById(R.id.txt_determine_dialog));
        assertEquals("请开启存储权限", toast());

        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(update.findViewById(R.id.txt_determine_dialog));
        Intent started = shadowOf(menu).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8866/download/driver.apk", started.getStringExtra("url"));
        // Robolectric does not run a started service, so the service is built from the captured
        // intent and startCommand (flags 0, startId 1) makes it queue the download.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        DownloadManager dm = (DownloadManager) menu.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        Cursor queued = dm.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // The request id is taken from the first row of the DownloadManager query and used to
        // fetch the queued request from the shadow.
        DownloadManager.Request request = shadowOf(dm).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals("http://127.0.0.1:8866/download/driver.apk", shadowOf(request).getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());
        // The APK is saved as driver.apk under a Download directory, with the package-archive MIME
        // type checked above.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/driver.apk"));
    }

    /** Job 3: five tasks a page; pull up adds the next page, pull down and re-showing the tab reload page 1. */
    @Test
    public void myTasksArePaged() {
        MenuActivity menu = logIn("13800000001", "123456");
        PullToRefreshListView pull = menu.findViewById(R.id.list_pull_my_task);
        ListView tasks = pull.getRefreshableView();
        // Page 1 holds five tasks; rows() has already removed the header row.
        waitFor("page 1", () -> rows(tasks) == 5);
        // Position 1 is the first task, because position 0 is the list header.
        View first = tasks.getAdapter().getView(1, null, tasks);
        assertEquals("河南省省直辖县级行政区划济源市", text(first.findViewById(R.id.txt_mytask_starting)));
        assertEquals("河南省郑州市金水区", text(first.findViewById(R.id.txt_mytask_stoping)));
        assertEquals("钢材/30", text(first.findViewById(R.id.mytask_goods_list)));
        assertEquals(R.mipmap.icon_renwu_weisongda, res(first.findViewById(R.id.txt_publishresources_item)));
        // Pulling up appends page 2, which brings the count from 5 to 7, so this driver has 7
        // tasks in all.
        pull.pullUp();
        waitFor("page 2", () -> rows(tasks) == 7);
        // A pull-down replaces the rows with page 1 instead of adding to them, so the count falls
        // back to 5.
        pull.setRefreshing();
        waitFor("page 1 again", () -> rows(tasks) == 5);
        pull.pullUp();
        waitFor("page 2", () -> rows(tasks) == 7);
        // Leaving the tab and coming back reloads page 1 as well, so 7 drops to 5 again.
        click(menu.findViewById(R.id.tab_home_lishishixiang));
        click(menu.findViewById(R.id.tab_home_mytask));
        waitFor("page 1 on re-showing the tab", () -> rows(tasks) == 5);

        click(menu.findViewById(R.id.tab_home_newmy));
        click(menu.findViewById(R.id.linear_mine_single));
        // MyTaskActivity, opened from 我的, has its own list with the same id, and it must page the
        // same way.
        MyTaskActivity mine = next(menu, MyTaskActivity.class);
        assertEquals("我的任务", text(mine.findViewById(R.id.txt_title)));
        PullToRefreshListView minePull = mine.findViewById(R.id.list_pull_my_task);
        waitFor("my tasks", () -> rows(minePull.getRefreshableView()) == 5);
        minePull.pullUp();
        waitFor("my tasks, page 2", () -> rows(minePull.getRefreshableView()) == 7);
    }

    /** Job 4: a row opens the task's detail; tapping a phone number dials it. */
    @Test
    public void taskDetailDialsTheShipper() {
        MenuActivity menu = logIn("13800000001", "123456");
        // Index 1 is the second task; openTask adds one to skip the header.
        MyTaskDemandActivity demand = openTask(menu, 1);
        assertEquals("李货主", text(demand.findViewById(R.id.tv_publishresources_shipper_name)));
        assertEquals("王收货", text(demand.findViewById(R.id.tv_publishresources_consignee)));
        assertEquals("河南省洛阳市西工区中州路5号", text(demand.findViewById(R.id.edt_publishresources_company)));
        assertEquals("河南省开封市龙亭区", text(demand.findViewById(R.id.txt_mytask_stoping)));
        assertEquals("水泥", text(demand.findViewById(R.id.tv_publishresources_goods)));
        assertEquals(R.mipmap.icon_renwu_yizhuang, res(demand.findViewById(R.id.iv_my_task_demand_jindu)));
        assertTrue(demand.findViewById(R.id.btn_delivery).isShown());
        // Tapping the shipper's phone starts ACTION_DIAL, which opens the dialer with the number
        // filled in instead of calling it.
        click(demand.findViewById(R.id.edt_publishresources_shipper_phone));
        Intent dial = shadowOf(demand).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** Job 5: confirm loading with the shipper's SMS code; the distance comes from the route matrix. */
    @Test
    public void confirmLoadingWithTheShippersCode() {
        MenuActivity menu = logIn("13800000001", "123456");
        // Task 0 is still waiting to be loaded, so its action button reads 已装货.
        MyTaskDemandActivity demand = openTask(menu, 0);
        assertEquals("已装货", text(demand.findViewById(R.id.btn_delivery)));
        click(demand.findViewById(R.id.btn_delivery));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请点击确定按钮,我们会自动将验证码发送至货主的手机,请您及时向对方索取", shadowOf(ask).getMessage().toString());
        // The positive button agrees to send the code to the shipper's phone and opens
        // VerificationActivity.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // the loading place is "…省直辖县级行政区划济源市": the distance is asked for 河南省济源市 (the "starting" extra)
        VerificationActivity verify = next(demand, VerificationActivity.class);
        waitForToast("发送验证码成功");
        // getMileage returns "0" until the route answer arrives, so the wait ends on any other
        // value.
        waitFor("distance", () -> !verify.getMileage().equals("0"));
        assertEquals("100", verify.getMileage());

        EditText code = verify.findViewById(R.id.edt_mytask_note);
        // A wrong code must give 验证码错误 and leave task 0 in state "9" on the server.
        type(code, "x");
        click(verify.findViewById(R.id.btn_delivery));
        waitForToast("验证码错误");
        assertEquals("9", TaskApi.TASKS.get(0).state);
        // SMSSDK.lastCode returns the last code sent to that number, which here is the shipper's
        // phone.
        type(code, SMSSDK.lastCode("13900000001"));
        click(verify.findViewById(R.id.btn_delivery));
        waitForToast("确认装货成功");
        // After the confirmation succeeds, the screen starts MenuActivity; the server then has
        // task 0 in state "2" with 100 as its mileage.
        assertEquals(MenuActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", TaskApi.TASKS.get(0).state);
        assertEquals(100, TaskApi.TASKS.get(0).mileage);

        // Restarting the menu makes it reload the task list, as it would on returning to it.
        new Instrumentation().callActivityOnRestart(menu); // back on the menu
        ListView tasks = list(menu, R.id.list_pull_my_task);
        // The first task's row must now show the loaded icon.
        waitFor("loaded", () -> res(tasks.getAdapter().getView(1, null, tasks)
                .findViewById(R.id.txt_publishresources_item)) == R.mipmap.icon_renwu_yizhuanghuo);

        MyTaskDemandActivity loaded = openTask(menu, 0); // then delivered: its 100 km show on 我的 and in 里程
        click(loaded.findViewById(R.id.btn_delivery));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        VerificationActivity deliver = next(loaded, VerificationActivity.class);
        // For delivery, the distance already stored on the task, 100, is expected.
        waitFor("distance", () -> deliver.getMileage().equals("100"));
        type(deliver.findViewById(R.id.edt_mytask_note), SMSSDK.lastCode("13900000002"));
        click(deliver.findViewById(R.id.btn_delivery));
        waitForToast("确认送达成功");
        click(menu.findViewById(R.id.tab_home_newmy));
        // The 我的 tab must reload its mileage total, 27800, once the delivery is confirmed.
        waitFor("里程 on 我的", () -> text(menu.findViewById(R.id.txt_mine_licheng)).equals("27800"));
        click(menu.findViewById(R.id.linear_mileage));
        ExpandableListView years = next(menu, MileageActivity.class).findViewById(R.id.expand_mileage_list);
        waitFor("里程", () -> years.getExpandableListAdapter() != null);
        View year = years.getExpandableListAdapter().getGroupView(0, false, null, years);
        // The delivered 100 km appear under the current year, which is group 0.
        assertEquals(LocalDate.now().getYear() + " 总里程:100", text(year.findViewById(R.id.txt_group_year)) + " "
                + text(year.findViewById(R.id.txt_group_fen)));
    }

    /** Job 6: the driver's temporary items with their category titles and audit badges. */
    @Test
    public void temporaryItemsList() {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_lishishixiang));
        ListView begs = list(menu, R.id.list_temporary);
        // This driver has three items, and each row is read at i + 1 to skip the header.
        waitFor("items", () -> rows(begs) == 3);
        // Titles, amounts and badges are paired by index with the first three rows, in order.
        String[][] shown = {{"维修请示", "600元"}, {"加油请示", "800元"}, {"罚款请示", "200元"}};
        int[] badges = {R.mipmap.icon_linshishixiang_weishenhe, R.mipmap.icon_linshishixiang_tongyi,
                R.mipmap.icon_linshishixiang_butongyi};
        for (int i = 0; i < 3; i++) {
            View row = begs.getAdapter().getView(i + 1, null, begs);
            assertEquals(shown[i][0], text(row.findViewById(R.id.tv_titel)));
            assertEquals(shown[i][1], text(row.findViewById(R.id.tv_money)));
            assertEquals(badges[i], res(row.findViewById(R.id.iv_audit)));
        }
    }

    /** Job 7: "+" → type, content, money, location and photos → a new unreviewed item in the list. */
    @Test
    public void submitTemporaryItem() throws Exception {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_lishishixiang));
        ListView begs = list(menu, R.id.list_temporary);
        waitFor("items", () -> rows(begs) == 3);
        PullToRefreshListView pull = menu.findViewById(R.id.list_temporary);
        pull.pullUp(); // no page 2
        // A pull-up with no page 2 must still stop refreshing and keep three rows before the form
        // is opened.
        waitFor("page 2", () -> !pull.isRefreshing());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.title_temporary).findViewById(R.id.txt_add_car).getVisibility()); // the add button's word
        click(menu.findViewById(R.id.title_temporary).findViewById(R.id.iv_add_car));
        ApprovalActivity form = next(menu, ApprovalActivity.class);
        // Submitting an empty form must be refused, starting with the missing category.
        click(form.findViewById(R.id.btn_approval));
        assertEquals("请选择请示类型", toast());

        click(form.findViewById(R.id.tv_repair));
        // This option in the category dialog sets the title to 加油请示.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_vehiclee));
        assertEquals("加油请示", text(form.findViewById(R.id.tv_repair)));
        type(form.findViewById(R.id.et_ifon), "高速加油");
        type(form.findViewById(R.id.et_money), "500");
        // The form fills the address in by itself from the current location.
        assertEquals("中国北京市朝阳区建国路1号", text(form.findViewById(R.id.tv_approval_address)));
        GridView grid = form.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0); // the "+" cell opens the photo picker
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(form.getCacheDir(), name);
            Files.write(f.toPath(), name.getBytes());
            photos.add(f.getPath());
        }
        // The picker's answer is sent back as a list of file paths under select_result.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.txt_photo_add).getVisibility()); // only the "+" cell says 添加
        assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.txt_photo_add).getVisibility());
        click(form.findViewById(R.id.btn_approval));
        waitForToast("提交成功");
        // A successful submit closes the form.
        assertTrue(form.isFinishing());

        // The new item is appended after the three existing ones, at index 3, with category "1"
        // and state "0".
        TaskApi.Beg saved = TaskApi.BEGS.get(3);
        assertEquals(Arrays.asList("1", "0", "500", "高速加油", "中国北京市朝阳区建国路1号"),
                Arrays.asList(saved.category, saved.state, saved.money, saved.begcontent, saved.location));
        // The photo URLs are joined by '|', which split needs escaped because it is a regex;
        // urls[1] must hold the bytes of b.jpg, so the photo order is kept.
        String[] urls = saved.imageurl.split("\\|");
        assertEquals("b.jpg", new String(standin.Files.get(urls[1])));
        new Instrumentation().callActivityOnRestart(menu); // back on the menu
        // The list must reload on return and show the new item in the first row, above the older
        // ones.
        waitFor("the new item", () -> rows(begs) == 4);
        View row = begs.getAdapter().getView(1, null, begs);
        assertEquals("加油请示", text(row.findViewById(R.id.tv_titel)));
        assertEquals("500元", text(row.findViewById(R.id.tv_money)));
        assertEquals(R.mipmap.icon_linshishixiang_weishenhe, res(row.findViewById(R.id.iv_audit)));
    }

    /** Job 8: an item's detail shows its photos from the server; a photo opens the full-screen pager at it. */
    @Test
    public void temporaryItemDetailPhotos() {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_lishishixiang));
        ListView begs = list(menu, R.id.list_temporary);
        waitFor("items", () -> rows(begs) == 3);
        // Position 1 is the first item, the one with the tyre photos.
        begs.performItemClick(begs.getAdapter().getView(1, null, begs), 1, 0);
        MyApprovalActivity detail = next(menu, MyApprovalActivity.class);
        assertEquals("维修请示", text(detail.findViewById(R.id.txt_qingshi)));
        assertEquals("更换轮胎", text(detail.findViewById(R.id.tv_info)));
        assertEquals("600元", text(detail.findViewById(R.id.tv_money)));
        GridView grid = detail.findViewById(R.id.nsgv_myapproval);
        List<ImageView> cells = new ArrayList<>();
        // Two cell views are built and the test waits for both images to load from the server.
        for (int i = 0; i < 2; i++) cells.add((ImageView) grid.getAdapter().getView(i, null, grid));
        waitFor("photos", () -> cells.get(0).getDrawable() != null && cells.get(1).getDrawable() != null);
        // Tapping the second photo opens the pager at it, so the indicator reads 2/2 and the full
        // URL list is passed along.
        grid.performItemClick(cells.get(1), 1, 1);
        ImagePagerActivity pager = next(detail, ImagePagerActivity.class);
        assertEquals("2/2", text(pager.findViewById(R.id.txt_imagepager_indicator)));
        assertEquals(Arrays.asList("http://127.0.0.1:8866/upload/beg/tyre1.png", "http://127.0.0.1:8866/upload/beg/tyre2.png"),
                pager.getIntent().getStringArrayListExtra("image_urls"));
    }

    /** Back from settings (settingP): the old tab fragments go, only a new 我的 stays. */
    @Test
    public void settingsBackDropsTheOldTabs() {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_newmy));
        // A new intent carrying settingP="true" stands for coming back from settings; idling the
        // looper lets the fragment changes run before they are counted.
        new Instrumentation().callActivityOnNewIntent(menu, new Intent(menu, MenuActivity.class).putExtra("settingP", "true"));
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = menu.getFragmentManager().getFragments();
        assertEquals(1, tabs.size());
        assertEquals(MyPageFragment.class, tabs.get(0).getClass());
    }

    /** The system rebuilds the fragments with their empty constructors (rotation, process restore). */
    @Test
    public void recreatedFragmentsWork() {
        logIn("13800000001", "123456");
        // A separate controller is built after login so that recreate() can be called on it.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        click(menu.findViewById(R.id.tab_home_lishishixiang));
        // The home and driver circle fragments are added by hand so that they are rebuilt too,
        // through the constructors without arguments, when the activity is recreated.
        menu.getFragmentManager().beginTransaction().add(R.id.fragment_home_tab, new HomePageFragment(menu))
                .add(R.id.fragment_home_tab, new DriverCircleFragment(menu)).commit();
        // recreate() destroys the activity and restores it from saved state, with new instances of
        // every fragment.
        MenuActivity again = controller.recreate().get();
        for (Fragment f : again.getFragmentManager().getFragments()) {
            // Each rebuilt list fragment must still load its data: 5 tasks and 3 items.
            if (f instanceof MyTaskListFragment) waitFor("tasks", () -> rows(list(f, R.id.list_pull_my_task)) == 5);
            if (f instanceof TemporaryListFragment) waitFor("items", () -> rows(list(f, R.id.list_temporary)) == 3);
            // The rebuilt circle fragment's add button must still start PublishCircleActivity.
            if (f instanceof DriverCircleFragment) click(f.getView().findViewById(R.id.iv_add_car));
        }
        assertEquals(PublishCircleActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** A recycled row shows nothing of its last item where the new one has an empty time or state. */
    @Test
    public void recycledRowsShowTheirOwnItem() {
        // Task 1 is row 2 and item 2 is row 3; their time and state are blanked so the recycled
        // row has nothing of its own to show.
        TaskApi.TASKS.get(1).loadtime = "";
        TaskApi.TASKS.get(1).state = "";
        TaskApi.BEGS.get(2).time = "";
        TaskApi.BEGS.get(2).state = "";
        MenuActivity menu = logIn("13800000001", "123456");
        ListView tasks = list(menu, R.id.list_pull_my_task);
        waitFor("tasks", () -> rows(tasks) == 5);
        // The row 1 view is passed as convertView for row 2, so any stale time or state badge from
        // row 1 would remain.
        View row = tasks.getAdapter().getView(2, tasks.getAdapter().getView(1, null, tasks), tasks);
        assertEquals("", text(row.findViewById(R.id.mytask_time_list)));
        assertNull(row.findViewById(R.id.txt_publishresources_item).getBackground());
        click(menu.findViewById(R.id.tab_home_lishishixiang));
        ListView begs = list(menu, R.id.list_temporary);
        waitFor("items", () -> rows(begs) == 3);
        // The same check for items: the row 1 view is reused for row 3.
        row = begs.getAdapter().getView(3, begs.getAdapter().getView(1, null, begs), begs);
        assertEquals("", text(row.findViewById(R.id.tv_time)));
        assertNull(row.findViewById(R.id.iv_audit).getBackground());
    }

    /** With the server down a load fails; once it is back the list shows again and a pull-up loads page 2. */
    @Test
    public void failedLoadsAreRetried() {
        MenuActivity menu = logIn("13800000001", "123456");
        PullToRefreshListView pull = menu.findViewById(R.id.list_pull_my_task);
        waitFor("page 1", () -> rows(pull.getRefreshableView()) == 5);
        click(menu.findViewById(R.id.tab_home_newmy));
        click(menu.findViewById(R.id.linear_mine_single));
        PullToRefreshListView minePull = next(menu, MyTaskActivity.class).findViewById(R.id.list_pull_my_task);
        waitFor("my tasks", () -> rows(minePull.getRefreshableView()) == 5);
        // start() returns the running server, and stopping it makes the next loads fail.
        StandInServer.start().stop();
        pull.setRefreshing();
        minePull.pullUp();
        // Both lists must end their refresh after the errors instead of spinning forever.
        waitFor("the errors", () -> !pull.isRefreshing() && !minePull.isRefreshing());
        StandInServer.start();
        pull.setRefreshing();
        minePull.pullUp();
        // Once the server is back, the pull-up must still bring page 2, so the failed attempt must
        // not have skipped it.
        waitFor("my tasks, page 2", () -> rows(minePull.getRefreshableView()) == 7);
        waitFor("tasks", () -> !pull.isRefreshing());
        // After a failed load, the list must be visible again once a reload succeeds.
        assertEquals(View.VISIBLE, pull.getVisibility());
    }

    /** A submit that fails, a photo removed in the preview, then submitted again: only the kept photo is sent. */
    @Test
    public void resubmitSendsOnlyTheKeptPhotos() throws Exception {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_lishishixiang));
        click(menu.findViewById(R.id.title_temporary).findViewById(R.id.iv_add_car));
        ApprovalActivity form = next(menu, ApprovalActivity.class);
        click(form.findViewById(R.id.tv_repair));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_vehicle));
        type(form.findViewById(R.id.et_ifon), "换胎");
        type(form.findViewById(R.id.et_money), "300");
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(form.getCacheDir(), name);
            Files.write(f.toPath(), name.getBytes());
            photos.add(f.getPath());
        }
        GridView grid = form.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", photos));
        // With the server stopped, the submit fails with 网络连接失败 and the form stays open with both
        // photos.
        StandInServer.start().stop();
        click(form.findViewById(R.id.btn_approval));
        waitForToast("网络连接失败");
        StandInServer.start();
        // Cell 0 is now a photo, not the "+" cell, so tapping it opens the preview; preview_result
        // gives back only the first path.
        grid.performItemClick(null, 0, 0); // the preview; b.jpg removed there
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("preview_result", new ArrayList<>(photos.subList(0, 1))));
        click(form.findViewById(R.id.btn_approval));
        waitForToast("提交成功");
        // The saved item holds only one URL, so the removed photo was not uploaded again.
        assertEquals(1, TaskApi.BEGS.get(3).imageurl.split("\\|").length);
    }

    /**
     * Waits for page 1 of the menu's task list, then clicks the task at index + 1 to skip the
     * header, and returns the detail screen it starts.
     */
    private static MyTaskDemandActivity openTask(MenuActivity menu, int index) {
        ListView tasks = list(menu, R.id.list_pull_my_task);
        waitFor("tasks", () -> rows(tasks) == 5);
        tasks.performItemClick(tasks.getAdapter().getView(index + 1, null, tasks), index + 1, 0);
        return next(menu, MyTaskDemandActivity.class);
    }

    /**
     * The id must belong to a PullToRefreshListView; the ListView inside it is what holds the
     * adapter and rows.
     */
    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /**
     * Same as the Activity version, but searched in the fragment's view, which must already exist.
     */
    private static ListView list(Fragment f, int id) {
        return ((PullToRefreshListView) f.getView().findViewById(id)).getRefreshableView();
    }

    /** Rows of a pull-to-refresh list, without its header. */
    private static int rows(ListView list) {
        // Position 0 is the pull-to-refresh header, so one is taken off; a list with no adapter
        // yet counts as 0 rows, which lets waitFor keep polling.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1;
    }

    private static Class<?> shown(Activity a) {
        // Returns the first fragment that is not hidden, in the fragment manager's order, or null
        // if all are hidden.
        for (Fragment f : a.getFragmentManager().getFragments()) if (!f.isHidden()) return f.getClass();
        return null;
    }

    /** The image resource a view shows as its background (tab icons, badges). */
    private static int res(View v) {
        // Reads the resource id the background drawable was created from; a view with no
        // background throws here.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
