// Stand-in for the app's backend server, which can't be had here: job ads of transport companies, the driver's
// resume, applying for an ad, the driver's applications with the employers' replies, and an interview invitation
// (map C, E1-E6), plus one ad by id for a recruitment message (map D, E9).
package standin;

import com.google.gson.reflect.TypeToken;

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
        Map<String, Map<String, String>> companies = Store.seed("job.companies", new TypeToken<Map<String, Map<String, String>>>() {});
        // newest first, as the list shows them; "company" names one of the companies
        for (Map<String, String> row : Store.seed("job.ads", new TypeToken<List<Map<String, String>>>() {})) {
            Ad a = new Ad();
            a.companyInformation = companies.get(row.remove("company"));
            a.recruitingInformation.putAll(row);
            ADS.add(a);
        }
        INVITATIONS.addAll(Store.seed("job.invitations", new TypeToken<List<Map<String, String>>>() {}));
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
