// Stand-in for the app's backend server, which can't be had here: the insurer's catalogue, the driver's insurance
// notice, buying a policy and the driver's current and past policies (map F, E1-E4).
package standin;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InsuranceApi {
    /** One policy (insurance order) of a driver. */
    private static final class Order {
        String driverId, state, insured, policyholder, number;
        Map<String, Object> product;
        LocalDate start, end;
        int premium;
    }

    private static final List<Map<String, Object>> PRODUCTS = new ArrayList<>();
    private static final List<Order> ORDERS = new ArrayList<>();

    private InsuranceApi() {
    }

    public static void register(StandInServer s) {
        s.on("GET", "/insurance/v1/insurance/insurances", r -> Api.ok(PRODUCTS));
        s.on("GET", "/insurance/v1/insurance/message", InsuranceApi::message);
        s.on("POST", "/insurance/v1/insurance/insures", InsuranceApi::insure);
        s.on("GET", "/insurance/v1/insurance/insuranceOrders", InsuranceApi::orders);
        Store.onReset("insurance", InsuranceApi::seed);
    }

    private static void seed() {
        PRODUCTS.clear();
        ORDERS.clear();
        PRODUCTS.addAll(Store.seed("insurance.products", new TypeToken<List<Map<String, Object>>>() {}));
        for (Map<String, String> p : Store.seed("insurance.policies", new TypeToken<List<Map<String, String>>>() {})) {
            Order o = new Order();
            o.driverId = p.get("driverId");
            for (Map<String, Object> x : PRODUCTS) if (x.get("insuranceTypeID").equals(p.get("product"))) o.product = x;
            o.state = p.get("state");
            o.insured = p.get("insured");
            o.policyholder = p.get("policyholder");
            o.start = LocalDate.now().minusYears(Long.parseLong(p.get("startYearsAgo")));
            o.end = o.start.plusYears(1).minusDays(1);
            o.premium = Integer.parseInt(p.get("premium"));
            o.number = "BD" + o.start.toString().replace("-", "") + p.get("serial");
            ORDERS.add(o);
        }
    }

    private static Object message(Req r) {
        if (Store.byId(r.param("driverid")) == null) return Api.fail("司机不存在");
        boolean current = false, past = false;
        for (Order o : ORDERS) {
            if (!o.driverId.equals(r.param("driverid"))) continue;
            if (expired(o)) past = true;
            else current = true;
        }
        String text = current ? "" : past ? "您的保单已到期，请及时续保" : "您还没有保单，投保后出车更安心";
        return Api.ok(Map.of("message", text));
    }

    private static Object insure(Req r) throws Exception {
        Store.Driver d = Store.byId(r.param("driverid"));
        if (d == null) return Api.fail("司机不存在");
        Map<String, Object> product = null;
        for (Map<String, Object> p : PRODUCTS) if (p.get("insuranceTypeID").equals(r.param("insuranceTypeId"))) product = p;
        if (product == null) return Api.fail("保险产品不存在");
        String insured = r.param("insured"), holder = r.param("policyHolder");
        if (insured == null || insured.isEmpty() || holder == null || holder.isEmpty()) return Api.fail("请填写被保险人和投保人");
        Order o = new Order();
        o.driverId = d.id;
        o.product = product;
        o.state = "0";
        o.insured = insured;
        o.policyholder = holder;
        o.start = LocalDate.parse(r.param("date"));
        o.end = o.start.plusYears(1).minusDays(1);
        o.premium = (int) Math.round(Double.parseDouble(r.param("money")));
        o.number = "BD" + o.start.toString().replace("-", "") + Store.nextId();
        ORDERS.add(o);
        return Api.ok("投保成功");
    }

    /** state "1": the driver's policies being issued or in force; "2": the expired ones. Newest first. */
    private static Object orders(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : ORDERS) {
            if (!o.driverId.equals(r.param("driverid")) || expired(o) != "2".equals(r.param("state"))) continue;
            Map<String, Object> m = new LinkedHashMap<>(o.product);
            m.put("state", o.state);
            m.put("insurancePeriod", o.start + "至" + o.end);
            m.put("policyholder", o.policyholder);
            m.put("insured", o.insured);
            m.put("totalPremium", o.premium);
            m.put("insuranceOrderNumber", o.number);
            out.add(0, m);
        }
        return Api.ok(out);
    }

    private static boolean expired(Order o) {
        return o.end.isBefore(LocalDate.now());
    }
}
