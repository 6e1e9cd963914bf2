// Stand-in for the app's backend server, which can't be had here: job ads of transport companies, the driver's
// resume, applying for an ad, the driver's applications with the employers' replies, and an interview invitation
// (map C, E1-E6), plus one ad by id for a recruitment message (map D, E9).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class JobApi {
    /** An ad as the app's RecrutimentInfo.ResultBean reads it: the ad itself and its company. */
    static final class Ad {
        Map<String, String> recruitingInformation = new LinkedHashMap<>();
        Map<String, String> companyInformation;
    }

    /** An application: driver, ad, the resume it sent, the employer's reply ("0" sent, "1" viewed, "2" interview, "3" rejected). */
    static final class Sending {
        String driverId, recruitingID, rid, replyState;
    }

    static final List<Ad> ADS = new ArrayList<>();
    /** Resumes by driver id, under the names the save sends (plus "id"). */
    static final Map<String, Map<String, String>> RESUMES = new LinkedHashMap<>();
    static final List<Sending> SENDINGS = new ArrayList<>();
    /** Interview invitations posted by employers (in their own app): driverId, recruitingID, linkman, phone, interviewTime, interviewAddress. */
    static final List<Map<String, String>> INVITATIONS = new ArrayList<>();

    private JobApi() {
    }

    public static void register(StandInServer s) {
        Store.onReset("job", JobApi::seed);
        s.on("GET", "/message/v1/job/recruitings", r -> Api.ok(page(new ArrayList<>(ADS), r)));
        s.on("GET", "/message/v1/job/recruitment/", r -> {
            Ad ad = ad(r.param("recruitmentid"));
            return ad == null ? Api.fail("招聘信息不存在") : Api.ok(List.of(ad));
        });
        s.on("GET", "/message/v1/job/resumes/(\\w+)", JobApi::resume);
        s.on("POST", "/message/v1/job/resumes", JobApi::saveResume);
        s.on("GET", "/message/v1/job/mysendings/(\\w+)", JobApi::sendings);
        s.on("GET", "/message/v1/job/resumens/interviewDetails", JobApi::interview);
        s.on("POST", "/message/v1/job/(\\w+)/(\\w+)", JobApi::apply);
    }

    private static void seed() {
        ADS.clear();
        RESUMES.clear();
        SENDINGS.clear();
        INVITATIONS.clear();
        Map<String, String> shunda = company("顺达物流", "北京市朝阳区东三环中路8号", "民营企业", "100-500人", "顺达物流专注京津冀干线运输，自有车辆200余台。");
        Map<String, String> anji = company("安吉运输", "上海市嘉定区安亭镇墨玉路18号", "国有企业", "500人以上", "安吉运输承运整车及零部件物流，线路覆盖全国。");
        Map<String, String> lufeng = company("鲁丰冷链", "山东省济南市历城区工业北路66号", "民营企业", "50-100人", "鲁丰冷链主营果蔬及冻品冷藏运输。");
        // newest first, as the list shows them
        ad("7", "2024-05-20 09:00:00", "厢式/9.6米", "8000-10000", "北京市", "3", "3-5年", "A2", "五险一金,包住", "驾龄三年以上，熟悉京津冀路线", shunda);
        ad("6", "2024-05-18 14:30:00", "平板/17.5米", "10000-15000", "上海市", "2", "5-10年", "A2", "五险一金,年终奖", "能跑长途，无重大事故记录", anji);
        ad("5", "2024-05-15 10:00:00", "冷藏/7.6米", "6000-8000", "济南市", "5", "1-3年", "B2", "包吃住", "能适应夜间出车", lufeng);
        ad("4", "2024-05-12 08:20:00", "不限/4.2米", "4000-6000", "北京市", "4", "1-3年", "C1", "节日福利", "熟悉北京城区道路", shunda);
        ad("3", "2024-05-10 16:00:00", "高栏/不限", "6000-8000", "上海市", "2", "3-5年", "B2", "五险", "服从调度，吃苦耐劳", anji);
        ad("2", "2024-05-08 11:00:00", "厢式/6.8米", "6000-8000", "天津市", "3", "3-5年", "B2", "五险一金", "有城配经验优先", shunda);
        ad("1", "2024-05-04 14:00:00", "平板/13.0米", "8000-10000", "北京市", "2", "5-10年", "A2", "五险一金,包住", "内部招聘，欢迎推荐", shunda);
        Map<String, String> inv = new LinkedHashMap<>();
        inv.put("driverId", "1");
        inv.put("recruitingID", "2");
        inv.put("linkman", "王经理");
        inv.put("phone", "13900000002");
        inv.put("interviewTime", "2024-05-28 10:00");
        inv.put("interviewAddress", "天津市河西区友谊路20号顺达物流天津分部");
        INVITATIONS.add(inv);
    }

    private static Map<String, String> company(String name, String address, String kind, String size, String intro) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("name", name);
        c.put("companyAddress", address);
        c.put("kind", kind);
        c.put("size", size);
        c.put("introduction", intro);
        return c;
    }

    private static void ad(String id, String time, String trunkType, String salary, String space, String numbers, String experience,
                           String license, String welfare, String requirement, Map<String, String> company) {
        Ad a = new Ad();
        String[] k = {"recruitingID", "publishTime", "trunkType", "salary", "workingSpace", "recruitingNumbers", "experience", "license", "welfare", "requirement"};
        String[] v = {id, time, trunkType, salary, space, numbers, experience, license, welfare, requirement};
        for (int i = 0; i < k.length; i++) a.recruitingInformation.put(k[i], v[i]);
        a.companyInformation = company;
        ADS.add(a);
    }

    private static Ad ad(String id) {
        for (Ad a : ADS) if (a.recruitingInformation.get("recruitingID").equals(id)) return a;
        return null;
    }

    /** Page `page` (from 1) of `size` items. */
    private static <T> List<T> page(List<T> all, Req r) {
        int size = Integer.parseInt(r.param("size")), from = Math.min((Integer.parseInt(r.param("page")) - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** The saved resume, with the save's drivingLicenseType and expectCity under the names the load reads. */
    private static Object resume(Req r) {
        Map<String, String> saved = RESUMES.get(r.group(1));
        if (saved == null) return Api.fail("暂无简历");
        Map<String, String> m = new LinkedHashMap<>(saved);
        m.put("license", m.remove("drivingLicenseType"));
        m.put("city", m.remove("expectCity"));
        return Api.ok(m);
    }

    private static Object saveResume(Req r) {
        String driverId = r.param("driverID");
        if (Store.byId(driverId) == null) return Api.fail("用户不存在");
        Map<String, String> m = RESUMES.computeIfAbsent(driverId, d -> new LinkedHashMap<>(Map.of("id", Store.nextId())));
        for (String k : new String[]{"name", "age", "workYears", "phoneNumber", "address", "starting", "stopping", "drivingLicenseType",
                "salaryExpectation", "truckType", "expectCity", "experience", "certificate", "status"}) {
            String v = r.param(k);
            m.put(k, v == null || v.equals("null") ? k.equals("certificate") || k.equals("status") ? "0" : "" : v);
        }
        return Api.ok(Map.of("id", m.get("id")));
    }

    /** The driver's applications, newest first, paged, each with its ad, company and the employer's reply. */
    private static Object sendings(Req r) {
        String driverId = r.group(1);
        if (Store.byId(driverId) == null) return Api.fail("用户不存在");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Sending x : SENDINGS) {
            if (!x.driverId.equals(driverId)) continue;
            Ad a = ad(x.recruitingID);
            Map<String, String> info = new LinkedHashMap<>(a.recruitingInformation);
            info.put("rid", x.rid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("replyState", invitation(x) != null ? "2" : x.replyState);
            m.put("recruitingInformation", info);
            m.put("companyInformation", a.companyInformation);
            mine.add(0, m);
        }
        return Api.ok(page(mine, r));
    }

    /** Sends the driver's resume to the ad (the path names the ad and the driver). */
    private static Object apply(Req r) {
        String adId = r.group(1), driverId = r.group(2);
        if (ad(adId) == null) return Api.fail("招聘信息不存在");
        if (Store.byId(driverId) == null) return Api.fail("用户不存在");
        Map<String, String> resume = RESUMES.get(driverId);
        if (resume == null) return Api.fail("请先完善您的简历");
        for (Sending x : SENDINGS) if (x.driverId.equals(driverId) && x.recruitingID.equals(adId)) return Api.fail("您已投递过该职位");
        Sending x = new Sending();
        x.driverId = driverId;
        x.recruitingID = adId;
        x.rid = resume.get("id");
        x.replyState = "0";
        SENDINGS.add(x);
        return Api.ok("投递成功");
    }

    /** The invitation for an application of this ad, sent with this resume (any resume when the app sends none). */
    private static Object interview(Req r) {
        String rid = r.param("resumeId"), adId = r.param("recruitingId");
        for (Sending x : SENDINGS) {
            if (!x.recruitingID.equals(adId) || !(rid == null || rid.isEmpty() || rid.equals("null") || rid.equals(x.rid))) continue;
            Map<String, String> inv = invitation(x);
            if (inv != null) {
                Map<String, String> m = new LinkedHashMap<>(inv);
                m.remove("driverId");
                m.remove("recruitingID");
                return Api.ok(m);
            }
        }
        return Api.fail("暂无面试邀请");
    }

    private static Map<String, String> invitation(Sending x) {
        for (Map<String, String> i : INVITATIONS) {
            if (i.get("driverId").equals(x.driverId) && Objects.equals(i.get("recruitingID"), x.recruitingID)) return i;
        }
        return null;
    }
}
