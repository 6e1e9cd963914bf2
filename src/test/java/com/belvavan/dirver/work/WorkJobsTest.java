/*
 * Tests the "find work" features: the ad list, the driver's own sendings, ad details, applying,
 * the resume and its pickers, preview, and interview invitations. Most tests log in through
 * workTab() and drive screens in order. next() or pick() builds each screen the previous one
 * started, and pick() also hands the picker's result back by hand. resumeSaved() and applied()
 * seed data by calling the app's own models and waiting for their handler message. The
 * pull-to-refresh helpers skip the header row at list position 0, so rows, rows() counts, and
 * tap() indexes are all zero-based from the first real entry.
 */
package com.belvavan.dirver.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.MySendAdapter;
import com.belvavan.dirver.adapter.RecrutimentAdapter;
import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.entity.RecrutimentInfo;
import com.belvavan.dirver.model.recrutiment.RecruitmentDetailsModel;
import com.belvavan.dirver.model.recrutiment.ResumeModel;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.recruitment.CarActivity;
import com.belvavan.dirver.view.recruitment.ExperienceActivity;
import com.belvavan.dirver.view.recruitment.MySendDetailsActivity;
import com.belvavan.dirver.view.recruitment.PreviewActivity;
import com.belvavan.dirver.view.recruitment.ProvinceActivity;
import com.belvavan.dirver.view.recruitment.RecruitmentActivity;
import com.belvavan.dirver.view.recruitment.RecruitmentDetailsActivity;
import com.belvavan.dirver.view.recruitment.ResumeActivity;
import com.belvavan.dirver.view.recruitment.ScheduleActivity;
import com.belvavan.dirver.view.recruitment.SelectAddress;
import com.belvavan.dirver.view.recruitment.SelectWorkFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import standin.Store;

/** Issue 7: finding work (找活干), each job from the app's start as driver "1" (map C, J1-J13). */
public class WorkJobsTest extends AppCase {
    /**
     * ADS is the job-ad list and SENT is the driver's own sendings list; both sit on the work tab
     * and on RecruitmentActivity.
     */
    static final int ADS = R.id.list_pull_recrutiment, SENT = R.id.list_pull_my_send;

    /** Logs in and opens the 找活干 tab, its ads loaded. */
    static MenuActivity workTab(String phone) {
        MenuActivity menu = logIn(phone, "123456");
        click(menu.findViewById(R.id.tab_home_selectwork));
        // The wait needs both the list view and at least one loaded ad.
        waitFor("ads", () -> menu.findViewById(ADS) != null && rows(menu, ADS) > 0);
        return menu;
    }

    /** The 找活干 title bar's resume icon. */
    static void resumeIcon(Activity menu) {
        // The icon is looked up inside the title bar, not anywhere in the menu.
        click(menu.findViewById(R.id.title_actionbar_recruitment).findViewById(R.id.iv_add_jianli));
    }

    /** Back at the menu from a screen it started: the menu restarts. */
    static void backAt(Activity menu) {
        // Calls onRestart the way a return from a started screen would, so the tab's
        // reload-on-return logic runs.
        new Instrumentation().callActivityOnRestart(menu);
    }

    static PullToRefreshListView ptr(Activity a, int id) {
        return (PullToRefreshListView) a.findViewById(id);
    }

    static int rows(Activity a, int id) {
        // Subtracts the header row: an adapter count of 6 means 5 entries.
        return ptr(a, id).getRefreshableView().getAdapter().getCount() - 1;
    }

    /** Row i of a pull-to-refresh list (its header is position 0). */
    static View row(Activity a, int id, int i) {
        ListView lv = ptr(a, id).getRefreshableView();
        // Position i + 1 skips the header.
        return lv.getAdapter().getView(i + 1, null, lv);
    }

    static void tap(Activity a, int id, int i) {
        // Clicks without a row view. Position and id are both i + 1, so the listener receives the
        // header-adjusted position.
        ptr(a, id).getRefreshableView().performItemClick(null, i + 1, i + 1);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String texts(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        // The separator goes before every entry except the first, so empty texts still leave their
        // place: "a", "" and "b" give "a||b".
        for (int id : ids) s.append(s.length() == 0 ? "" : "|").append(text(v, id));
        return s.toString();
    }

    /** Driver "1" saved this resume earlier (through the app's own save). */
    static void resumeSaved() {
        // Each experience entry is start-stop-vehicle and is ended by a "|".
        resumeSaved("2015.03.1-2020.06.30-平板/13.0米|");
    }

    static void resumeSaved(String experience) {
        String[] done = {null};
        // The final handler stores message.what as text. Since the string is never null, the
        // callback returns true, marking the message handled.
        new ResumeModel().getId(RuntimeEnvironment.getApplication(), "1", "张三", "35", "5-10年", "北京市", "上海市", "平板/13.0米",
                experience, "13800000001", "A2", "天津市", "8000-10000", "1", "0", "北京市",
                new Handler(Looper.getMainLooper(), m -> (done[0] = "" + m.what) != null));
        // Blocks until the handler has received message 101, the value every save and apply helper
        // here waits for.
        waitFor("resume saved", () -> "101".equals(done[0]));
    }

    /** Driver "1" applied for these ads earlier (through the app's own apply). */
    static void applied(String... adIds) {
        for (String ad : adIds) {
            String[] done = {null};
            // Applications are sent one at a time, and each waits before the next one starts, so
            // the order on the server matches the argument order.
            new RecruitmentDetailsModel().getId(RuntimeEnvironment.getApplication(), ad, "1",
                    new Handler(Looper.getMainLooper(), m -> (done[0] = "" + m.what) != null));
            waitFor("applied", () -> "101".equals(done[0]));
        }
    }

    /** The screen `from` started for a result: shown, driven by `steps`, its result handed back to `from`. */
    static <T extends Activity> T pick(Activity from, Class<T> cls, Consumer<T> steps) {
        // The started intent is peeked before next() takes it, because receiveResult must get that
        // same intent to match the request.
        Intent started = shadowOf(from).peekNextStartedActivity();
        T screen = next(from, cls);
        steps.accept(screen);
        // The steps must end by finishing the screen; otherwise no result has been set.
        assertTrue(screen.isFinishing());
        // Hands the screen's result code and data to the caller's onActivityResult, then runs
        // whatever that posts.
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void choose(AdapterView<?> list, int... positions) {
        for (int p : positions) {
            // Positions are child indexes of the laid-out list. Idling after each click lets the
            // list move to its next level (province, then city, then county) before the next
            // choice.
            list.performItemClick(list.getChildAt(p), p, p);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void province(Activity resume, int field, int... positions) {
        click(resume.findViewById(field));
        // Opens the province picker for the given resume field and walks the positions level by
        // level.
        pick(resume, ProvinceActivity.class, p -> choose((ListView) p.findViewById(R.id.list), positions));
    }

    static void dialogOption(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    static void date(int y, int m, int d) {
        DatePickerDialog dia = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so date(2021, 6, 30) calls updateDate(2021, 5, 30).
        dia.updateDate(y, m - 1, d);
        dia.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adsArePagedAndReloaded() { // J1
        MenuActivity menu = workTab("13800000001");
        // The first page holds 5 ads.
        assertEquals(5, rows(menu, ADS));
        assertEquals("厢式/9.6米货车司机|8000-10000|北京市|A2本|3人|顺达物流|05.20", texts(row(menu, ADS, 0), R.id.tv_recrutiment_title,
                R.id.tv_salary, R.id.tv_company_address, R.id.tv_type, R.id.tv_number, R.id.tv_address, R.id.tv_time));
        assertEquals("4.2米货车司机", text(row(menu, ADS, 3), R.id.tv_recrutiment_title));
        // Paging the sendings list must leave the ads list on its first page; the next checks
        // depend on this.
        ptr(menu, SENT).pullUp(); // 我的投递's page 2 leaves the ads' page alone
        waitFor("my sendings page 2", () -> !ptr(menu, SENT).isRefreshing());
        ptr(menu, ADS).pullUp();
        // The second page brings the ads to 5 + 2 = 7.
        waitFor("page 2", () -> rows(menu, ADS) == 7);
        assertEquals("平板/13.0米货车司机", text(row(menu, ADS, 6), R.id.tv_recrutiment_title));
        // A refresh drops back to the first page only.
        ptr(menu, ADS).setRefreshing();
        waitFor("page 1 again", () -> rows(menu, ADS) == 5);
        ptr(menu, ADS).pullUp();
        waitFor("page 2", () -> rows(menu, ADS) == 7);
        // Opens the seventh ad, then returns; restarting the menu must reset the ads to page one.
        tap(menu, ADS, 6);
        next(menu, RecruitmentDetailsActivity.class).finish();
        backAt(menu);
        waitFor("page 1 on return", () -> rows(menu, ADS) == 5);
        // While ads exist, the no-ads view stays hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.rel_zhaopin_no).getVisibility());
    }

    @Test
    public void recruitmentScreenPagesEachList() { // #24, #43, #40: the screen form of the tab
        resumeSaved();
        // Six applications give the sendings list a full first page of 5 and a second page of 1.
        applied("7", "6", "5", "4", "3", "2");
        logIn("13800000001", "123456");
        ActivityController<RecruitmentActivity> screen = Robolectric.buildActivity(RecruitmentActivity.class).setup();
        RecruitmentActivity r = screen.get();
        waitFor("first pages", () -> rows(r, ADS) == 5 && rows(r, SENT) == 5);
        ptr(r, SENT).pullUp();
        waitFor("my sendings page 2", () -> rows(r, SENT) == 6);
        ptr(r, ADS).pullUp();
        waitFor("ads page 2", () -> rows(r, ADS) == 7);
        // A full stop-and-restart cycle must reset both lists to their first pages.
        screen.pause().stop().restart().resume();
        waitFor("first pages on return", () -> rows(r, ADS) == 5 && rows(r, SENT) == 5);
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnEntry() { // #26, #27: a row view reused for an entry with empty fields
        String json = "{result:[{recruitingInformation:{trunkType:'厢式/9.6米',salary:'8000-10000',workingSpace:'北京市',license:'A2',"
                + "recruitingNumbers:'3',publishTime:'2024-05-20 09:00:00'},companyInformation:{name:'顺达物流',companyAddress:'北京市朝阳区'}},"
                + "{recruitingInformation:{trunkType:'平板/13.0米',salary:'',workingSpace:'',license:'',recruitingNumbers:'2',publishTime:''},"
                + "companyInformation:{name:'',companyAddress:''}}]}";
        Context c = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(c);
        // Builds the ad adapter directly from a two-entry JSON whose second entry has empty
        // fields.
        BaseAdapter ads = new RecrutimentAdapter(c, new Gson().fromJson(json, RecrutimentInfo.class).getResult());
        // Row 1 is drawn into the view first used for row 0. The empty fields must come out empty,
        // not carry row 0's text. Only the title's fixed suffix and the count's unit are added.
        assertEquals("平板/13.0米货车司机|||||2人|", texts(ads.getView(1, ads.getView(0, null, parent), parent), R.id.tv_recrutiment_title,
                R.id.tv_salary, R.id.tv_company_address, R.id.tv_type, R.id.tv_address, R.id.tv_number, R.id.tv_time));
        // The sendings adapter parses the same JSON and must show the same behavior on a reused
        // row.
        BaseAdapter sent = new MySendAdapter(c, new Gson().fromJson(json, MySendInfo.class).getResult(), null);
        assertEquals("平板/13.0米货车司机||||2人", texts(sent.getView(1, sent.getView(0, null, parent), parent), R.id.tv_title,
                R.id.tv_salary, R.id.tv_address, R.id.tv_type, R.id.tv_number));
    }

    @Test
    public void adShowsItsCompany() { // J2
        MenuActivity menu = workTab("13800000001");
        tap(menu, ADS, 1);
        // Row 1 opens the details of that ad, covering both its job fields and its company fields.
        RecruitmentDetailsActivity ad = next(menu, RecruitmentDetailsActivity.class);
        View v = ad.getWindow().getDecorView();
        assertEquals("2024-05-18 14:30:00|平板/17.5米货车司机|平板|17.5米|10000-15000|上海市|2|5-10年|A2本|五险一金,年终奖|能跑长途，无重大事故记录",
                texts(v, R.id.tv_time, R.id.tv_vehicle, R.id.tv_chexing, R.id.tv_chechang, R.id.tv_salary, R.id.tv_work, R.id.tv_number,
                        R.id.tv_years, R.id.tv_type, R.id.tv_welfare, R.id.tv_require));
        assertEquals("安吉运输|上海市嘉定区安亭镇墨玉路18号|国有企业|500人以上|安吉运输承运整车及零部件物流，线路覆盖全国。",
                texts(v, R.id.tv_company_name, R.id.tv_address, R.id.tv_nature, R.id.tv_pattern, R.id.tv_introduction));
    }

    @Test
    public void applyOnceWithAResume() { // J3
        MenuActivity menu = workTab("13800000001");
        tap(menu, ADS, 0);
        RecruitmentDetailsActivity ad = next(menu, RecruitmentDetailsActivity.class);
        // Applying without a resume is refused with a toast.
        click(ad.findViewById(R.id.btn_issue));
        waitForToast("请先完善您的简历");
        resumeSaved();
        click(ad.findViewById(R.id.btn_issue));
        waitForToast("投递成功");
        // A successful application finishes the details screen.
        assertTrue(ad.isFinishing());
        backAt(menu);
        // On return, the sendings list shows the one application with its status.
        waitFor("my sendings", () -> rows(menu, SENT) == 1);
        assertEquals("厢式/9.6米货车司机|投递成功", texts(row(menu, SENT, 0), R.id.tv_title, R.id.iv_schedule));
        tap(menu, ADS, 0);
        ad = next(menu, RecruitmentDetailsActivity.class);
        // A second application for the same ad is refused.
        click(ad.findViewById(R.id.btn_issue));
        waitForToast("您已投递过该职位");
    }

    @Test
    public void resumeOpensFilled() { // J4
        resumeSaved();
        MenuActivity menu = workTab("13800000001");
        resumeIcon(menu);
        ResumeActivity resume = next(menu, ResumeActivity.class);
        waitFor("resume loaded", () -> text(resume, R.id.et_name).equals("张三"));
        // Each "|"-ended saved entry shows on its own line in the experience field, so the
        // trailing "|" becomes "\n".
        assertEquals("35|5-10年|13800000001|北京市|北京市|上海市|A2|8000-10000|平板/13.0米|天津市|2015.03.1-2020.06.30-平板/13.0米\n",
                texts(resume.getWindow().getDecorView(), R.id.et_year, R.id.tv_work_years, R.id.et_phone, R.id.tv_city, R.id.tv_start,
                        R.id.tv_stop, R.id.tv_drive, R.id.tv_compensation, R.id.tv_vehicle, R.id.tv_expectation_city, R.id.tv_experience));
        assertTrue(((RadioButton) resume.findViewById(R.id.rb_you)).isChecked());
        assertTrue(((RadioButton) resume.findViewById(R.id.rb_gongkai)).isChecked());
        click(resume.findViewById(R.id.tv_compile));
        // Adds a second row, changes the first row's stop date, and deletes the second row before
        // saving.
        pick(resume, ExperienceActivity.class, e -> { // with a second row built, the saved row's end date changed
            ListView rows = e.findViewById(R.id.listview);
            click(rows.getChildAt(0).findViewById(R.id.iv_experience_add));
            // Once a row has been added, the first row's add button hides, because only the last
            // row can add.
            assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_experience_add).getVisibility()); // #33: only the last row adds
            click(rows.getChildAt(0).findViewById(R.id.tv_experience_stop_time));
            date(2021, 6, 30);
            click(rows.getChildAt(1).findViewById(R.id.iv_experience_delete));
            click(e.findViewById(R.id.btn_save));
        });
        // Only the stop date changes, now written as "2021.06.30"; the saved start date keeps its
        // original form.
        assertEquals("2015.03.1-2021.06.30-平板/13.0米\n", text(resume, R.id.tv_experience));
    }

    @Test
    public void experienceRowKeepsItsDatesWhenItsVehicleIsPicked() { // J4, issue 19
        resumeSaved("2012.03.5-2015.08.20-高栏/4.2米|2016.01.10-2020.05.1-厢式/9.6米|");
        MenuActivity menu = workTab("13800000001");
        resumeIcon(menu);
        ResumeActivity resume = next(menu, ResumeActivity.class);
        waitFor("resume loaded", () -> text(resume, R.id.et_name).equals("张三"));
        click(resume.findViewById(R.id.tv_compile));
        pick(resume, ExperienceActivity.class, e -> {
            click(((ListView) e.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.tv_list_vehicle));
            pick(e, CarActivity.class, c -> {
                // Picks grid positions 1 and 5, the vehicle type and length, for the first row
                // only.
                choose((AdapterView<?>) c.findViewById(R.id.GridView01), 1);
                choose((AdapterView<?>) c.findViewById(R.id.GridView03), 5);
                click(c.findViewById(R.id.btn_tv_publishresources_affirm));
            });
            click(e.findViewById(R.id.btn_save));
        });
        // The first row's dates and the second row are unchanged; only row 0's vehicle differs.
        assertEquals("2012.03.5-2015.08.20-平板/6.8米\n2016.01.10-2020.05.1-厢式/9.6米\n", text(resume, R.id.tv_experience));
    }

    @Test
    public void experienceSaveKeepsTheRowsAfterAnEmptyOne() { // #22
        // The saved string holds an empty entry between the two real ones.
        resumeSaved("2012.03.5-2015.08.20-高栏/4.2米||2016.01.10-2020.05.1-厢式/9.6米|");
        MenuActivity menu = workTab("13800000001");
        resumeIcon(menu);
        ResumeActivity resume = next(menu, ResumeActivity.class);
        waitFor("resume loaded", () -> text(resume, R.id.et_name).equals("张三"));
        click(resume.findViewById(R.id.tv_compile));
        pick(resume, ExperienceActivity.class, e -> {
            // All three entries get a row, and only the third row shows the add button.
            ListView rows = e.findViewById(R.id.listview); // only the last row's add button shows, with its word
            assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.txt_experience_add).getVisibility());
            assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.txt_experience_add).getVisibility());
            click(e.findViewById(R.id.btn_save));
        });
        // Saving drops the empty row and keeps the one after it.
        assertEquals("2012.03.5-2015.08.20-高栏/4.2米\n2016.01.10-2020.05.1-厢式/9.6米\n", text(resume, R.id.tv_experience));
    }

    @Test
    public void resumeNeedsACertifiedDriverOfAFleet() { // J4 rules
        // With driver "2" in Store state "1", the resume icon only shows a no-fleet toast.
        Store.byId("2").state = "1";
        MenuActivity menu = workTab("13800000002");
        resumeIcon(menu);
        assertEquals("您还没有绑定的车队哦~快去通知车主添加你吧", toast());
        // Clearing the token makes workTab log in again, so the new state "0" is loaded.
        SpUtils.setToken(RuntimeEnvironment.getApplication(), "token", ""); // logged out
        Store.byId("2").state = "0";
        menu = workTab("13800000002");
        resumeIcon(menu);
        assertEquals("尚未认证", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_title_certificationdialog));
        // With state "0", the dialog shows and no screen is started.
        assertNull(shadowOf(menu).peekNextStartedActivity());
    }

    @Test
    public void addressDetailsReturnTheirCounty() { // #34: edt "1" with no start or stop city
        // With extra "edt" set to "1" and no start or stop city, the screen opens without any
        // route.
        SelectAddress a = Robolectric.buildActivity(SelectAddress.class, new Intent().putExtra("edt", "1")).setup().get();
        click(a.findViewById(R.id.tv_publishresources_address));
        // Steps through three picker levels, choosing positions 0, 0 and 1.
        pick(a, ProvinceActivity.class, p -> choose((ListView) p.findViewById(R.id.list), 0, 0, 1));
        click(a.findViewById(R.id.btn_tv_publishresources_remargsubmit_address));
        // The result must carry the chosen county as "countyid"; -1 would mean the extra is
        // absent.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("countyid", -1));
    }

    @Test
    public void workTabComesBackAfterRecreation() { // #35: the system rebuilds the tab with its empty constructor
        logIn("13800000001", "123456");
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        // Attaches the tab fragment to a bare activity so that recreate() has to rebuild it.
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, new SelectWorkFragment(host.get(), null)).commitNow();
        host.recreate();
        // After recreation, the rebuilt tab must load its first page of 5 ads on its own.
        waitFor("ads", () -> host.get().findViewById(ADS) != null && rows(host.get(), ADS) == 5);
    }

    @Test
    public void resumeIsSavedFromThePickers() { // J5
        MenuActivity menu = workTab("13800000001");
        resumeIcon(menu);
        ResumeActivity resume = next(menu, ResumeActivity.class);
        click(resume.findViewById(R.id.btn_preview));
        // Previewing an empty form is refused, with the name checked first.
        assertEquals("请输入姓名", toast());
        type((EditText) resume.findViewById(R.id.et_name), "李四");
        type((EditText) resume.findViewById(R.id.et_year), "28");
        type((EditText) resume.findViewById(R.id.et_phone), "13900000009");
        click(resume.findViewById(R.id.tv_work_years));
        // Each tap opens an option dialog, and the named option is then picked.
        dialogOption(R.id.tv_yearss);
        click(resume.findViewById(R.id.tv_drive));
        dialogOption(R.id.tv_drivinggggg);
        click(resume.findViewById(R.id.tv_compensation));
        dialogOption(R.id.tv_compensationq);
        // Each field gets its own province-picker path, chosen by list position.
        province(resume, R.id.tv_city, 4, 1);
        province(resume, R.id.tv_start, 0, 0);
        province(resume, R.id.tv_stop, 3, 1);
        province(resume, R.id.tv_expectation_city, 4, 0);
        click(resume.findViewById(R.id.tv_vehicle));
        pick(resume, CarActivity.class, c -> {
            choose((AdapterView<?>) c.findViewById(R.id.GridView01), 6);
            choose((AdapterView<?>) c.findViewById(R.id.GridView03), 7);
            click(c.findViewById(R.id.btn_tv_publishresources_affirm));
        });
        click(resume.findViewById(R.id.tv_compile));
        pick(resume, ExperienceActivity.class, e -> {
            ListView rows = e.findViewById(R.id.listview);
            View first = rows.getChildAt(0);
            click(first.findViewById(R.id.tv_experience_start_time));
            date(2016, 4, 1);
            click(first.findViewById(R.id.tv_experience_stop_time));
            date(2019, 12, 31);
            click(first.findViewById(R.id.tv_list_vehicle));
            // Confirming the car picker without any choice fills in the unrestricted type and
            // length.
            pick(e, CarActivity.class, c -> click(c.findViewById(R.id.btn_tv_publishresources_affirm)));
            click(e.findViewById(R.id.btn_save));
        });
        // This radio button must be checked again when the saved resume is reopened.
        click(resume.findViewById(R.id.rb_you));
        View v = resume.getWindow().getDecorView();
        assertEquals("3-5年|M|10000-15000|青岛市|北京市|河北省唐山市|济南市|冷藏/7.6米|2016.04.1-2019.12.31-不限/不限\n", texts(v, R.id.tv_work_years,
                R.id.tv_drive, R.id.tv_compensation, R.id.tv_city, R.id.tv_start, R.id.tv_stop, R.id.tv_expectation_city, R.id.tv_vehicle, R.id.tv_experience));
        // With every field filled, the preview button saves the resume and finishes the screen.
        click(resume.findViewById(R.id.btn_preview));
        waitForToast("保存成功");
        assertTrue(resume.isFinishing());

        resumeIcon(menu);
        ResumeActivity again = next(menu, ResumeActivity.class);
        // Reopening the resume loads what was just saved, so every picked value must come back.
        waitFor("resume loaded", () -> text(again, R.id.et_name).equals("李四"));
        assertEquals("28|3-5年|13900000009|青岛市|北京市|河北省唐山市|M|10000-15000|冷藏/7.6米|济南市|2016.04.1-2019.12.31-不限/不限\n",
                texts(again.getWindow().getDecorView(), R.id.et_year, R.id.tv_work_years, R.id.et_phone, R.id.tv_city, R.id.tv_start,
                        R.id.tv_stop, R.id.tv_drive, R.id.tv_compensation, R.id.tv_vehicle, R.id.tv_expectation_city, R.id.tv_experience));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_you)).isChecked());
    }

    @Test
    public void previewShowsTheTypedResume() { // J6
        resumeSaved();
        MenuActivity menu = workTab("13800000001");
        resumeIcon(menu);
        ResumeActivity resume = next(menu, ResumeActivity.class);
        waitFor("resume loaded", () -> text(resume, R.id.et_name).equals("张三"));
        type((EditText) resume.findViewById(R.id.et_year), "36");
        // The typed age, 36, reaches the preview without being saved, and the route joins start
        // and stop with " - ".
        click(resume.findViewById(R.id.txt_revocation));
        PreviewActivity preview = next(resume, PreviewActivity.class);
        assertEquals("张三|36|北京市|13800000001|5-10年|北京市 - 上海市|A2|8000-10000|平板/13.0米|天津市|2015.03.1-2020.06.30-平板/13.0米\n|有",
                texts(preview.getWindow().getDecorView(), R.id.tv_name, R.id.years, R.id.tv_address, R.id.tv_phone, R.id.tv_work_years,
                        R.id.tv_path, R.id.tv_type, R.id.tv_salary, R.id.tv_vehicle_type, R.id.tv_city, R.id.tv_experience, R.id.tv_certificate));
    }

    @Test
    public void mySendingsShowTheReplies() { // J7
        resumeSaved();
        applied("7", "2");
        MenuActivity menu = workTab("13800000001");
        // Waits for both applications to appear in the sendings list.
        waitFor("my sendings", () -> rows(menu, SENT) == 2);
        // Row 0 is ad "2", which was applied for last and carries an interview invitation, so the
        // newest application is listed first.
        assertEquals("厢式/6.8米货车司机|6000-8000|天津市|B2本|3人|顺达物流|邀请面试", texts(row(menu, SENT, 0), R.id.tv_title, R.id.tv_salary,
                R.id.tv_address, R.id.tv_type, R.id.tv_number, R.id.tv_company_address, R.id.iv_schedule));
        assertEquals("投递成功", text(row(menu, SENT, 1), R.id.iv_schedule));
        tap(menu, SENT, 1);
        MySendDetailsActivity sent = next(menu, MySendDetailsActivity.class);
        assertEquals("投递成功!|厢式|9.6米|顺达物流", texts(sent.getWindow().getDecorView(), R.id.tv_salary, R.id.tv_my_send_chexing,
                R.id.tv_my_send_chechang, R.id.tv_my_send_company_name));
        // Without an invitation, the details section stays hidden; it shows for the invited
        // application.
        assertEquals(View.GONE, sent.findViewById(R.id.ll_my_send_details).getVisibility());
        tap(menu, SENT, 0);
        sent = next(menu, MySendDetailsActivity.class);
        assertEquals("邀请面试!", text(sent, R.id.tv_salary));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.ll_my_send_details).getVisibility());
    }

    @Test
    public void sentDetailsButtonsAnswer() { // #23: opened without type "1", its 继续投递 and 个人简历 show
        resumeSaved();
        applied("7");
        MenuActivity menu = workTab("13800000001");
        waitFor("my sendings", () -> rows(menu, SENT) == 1);
        tap(menu, SENT, 0);
        // Takes the intent the tap started and sets type "0" before building the details screen by
        // hand, which shows its two buttons.
        Intent shown = shadowOf(menu).getNextStartedActivity().putExtra("type", "0");
        MySendDetailsActivity sent = Robolectric.buildActivity(MySendDetailsActivity.class, shown).setup().get();
        // Applying again from this screen is refused.
        click(sent.findViewById(R.id.btn_my_send_issue));
        waitForToast("您已投递过该职位");
        click(sent.findViewById(R.id.btn_my_send_resume));
        next(sent, ResumeActivity.class);
    }

    @Test
    public void interviewInvitationShowsItsDetails() { // J8
        resumeSaved();
        applied("2");
        MenuActivity menu = workTab("13800000001");
        waitFor("my sendings", () -> rows(menu, SENT) == 1);
        // The status in the row opens the invitation directly.
        click(row(menu, SENT, 0).findViewById(R.id.iv_schedule));
        ScheduleActivity schedule = next(menu, ScheduleActivity.class);
        String shown = "王经理|13900000002|2024-05-28 10:00|天津市河西区友谊路20号顺达物流天津分部";
        waitFor("invitation", () -> texts(schedule.getWindow().getDecorView(), R.id.tv_name_info, R.id.tv_phone_info, R.id.tv_time_info,
                R.id.tv_address_info).equals(shown));
        tap(menu, SENT, 0);
        MySendDetailsActivity sent = next(menu, MySendDetailsActivity.class);
        // The same invitation is also reachable from the details screen's interview link, and must
        // show the same text.
        click(sent.findViewById(R.id.tv_my_send_interview));
        ScheduleActivity fromDetails = next(sent, ScheduleActivity.class);
        waitFor("invitation", () -> texts(fromDetails.getWindow().getDecorView(), R.id.tv_name_info, R.id.tv_phone_info, R.id.tv_time_info,
                R.id.tv_address_info).equals(shown));
    }
}
