// Stand-in for the app's backend server, which can't be had here: the driver's messages (list, read, an owner's
// cancellation agreed or refused) and recommending a driver for an internal recruitment (map D, E6-E8, E10).
package standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageApi {
    private MessageApi() {
    }

    /** One message as the app's MessageCenter.ResultBean reads it, plus who it is for and whether it was read. */
    public static final class Msg {
        public String messageid, time, name, head, news, operationType, ownername, recruitingid, vehicleNum, vehicleId, revokeid, state;
        public transient String driverId;
        public transient boolean read;
        /** The driver's answer to an owner's cancellation: "1" agreed, "2" refused, null not yet. */
        public transient String decision;
    }

    public static final List<Msg> MESSAGES = new ArrayList<>();
    /** Recommendations: driverID, recruitId, driverName, driverPhone. */
    public static final List<Map<String, String>> RECOMMENDS = new ArrayList<>();

    public static void register(StandInServer s) {
        Store.onReset("message", MessageApi::seed);
        Store.COUNTS.put("messageCount", id -> (int) MESSAGES.stream().filter(m -> m.driverId.equals(id) && !m.read).count());
        s.on("GET", "/message/v1/mine/myinformation/messageRecord", MessageApi::list);
        s.on("GET", "/message/v1/mine/messageState", r -> {
            Msg m = byId(r.param("messageid"));
            if (m == null) return Api.fail("消息不存在");
            m.read = true;
            return Api.ok("已读");
        });
        s.on("GET", "/message/v1/goods/consentrevocation", MessageApi::revocation);
        s.on("POST", "/message/v1/mine/messages/recommend", MessageApi::recommend);
    }

    private static void seed() {
        MESSAGES.clear();
        RECOMMENDS.clear();
        for (Msg m : Store.seed("message", TypeToken.get(Msg[].class))) {
            m.messageid = Store.nextId();
            MESSAGES.add(m);
        }
    }

    private static Msg byId(String id) {
        for (Msg m : MESSAGES) if (m.messageid.equals(id)) return m;
        return null;
    }

    /** The driver's messages, newest first, one page of pageCount from pageNo 1; the app reads a list of lists. */
    private static Object list(Req r) {
        String id = r.param("personnelId");
        if (Store.byId(id) == null) return Api.fail("用户不存在");
        int no = Integer.parseInt(r.param("pageNo")), count = Integer.parseInt(r.param("pageCount"));
        List<Msg> mine = new ArrayList<>();
        for (Msg m : MESSAGES) if (m.driverId.equals(id)) mine.add(0, m);
        int from = Math.min((no - 1) * count, mine.size());
        return Api.ok(List.of(new ArrayList<>(mine.subList(from, Math.min(from + count, mine.size())))));
    }

    /** The answer to an owner's cancellation: kept on the message, which then shows no buttons (state "0"). */
    private static Object revocation(Req r) {
        String type = r.param("type");
        Msg m = null;
        for (Msg x : MESSAGES) if ("4".equals(x.operationType) && x.revokeid.equals(r.param("revokeid"))) m = x;
        if (m == null || !m.vehicleId.equals(r.param("publishcarid"))) return Api.fail("撤单申请不存在");
        if (!"1".equals(type) && !"2".equals(type)) return Api.fail("操作类型有误");
        if (m.decision != null) return Api.fail("该撤单申请已处理");
        m.decision = type;
        m.state = "0";
        m.read = true;
        return Api.ok("1".equals(type) ? "已同意撤单" : "已拒绝撤单");
    }

    private static Object recommend(Req r) {
        Map<String, String> rec = new LinkedHashMap<>();
        for (String k : new String[]{"driverID", "recruitId", "driverName", "driverPhone"}) {
            String v = r.param(k);
            if (v == null || v.isEmpty()) return Api.fail("请完善信息");
            rec.put(k, v);
        }
        if (Store.byId(rec.get("driverID")) == null) return Api.fail("用户不存在");
        if (JobApi.ADS.stream().noneMatch(a -> rec.get("recruitId").equals(a.recruitingInformation.get("recruitingID")))) {
            return Api.fail("招聘信息不存在");
        }
        for (Map<String, String> x : RECOMMENDS) {
            if (x.get("recruitId").equals(rec.get("recruitId")) && x.get("driverPhone").equals(rec.get("driverPhone"))) {
                return Api.fail("该司机已被推荐");
            }
        }
        RECOMMENDS.add(rec);
        return Api.ok("推荐成功");
    }
}
