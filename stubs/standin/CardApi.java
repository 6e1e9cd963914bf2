// Stand-in for the app's backend server, which can't be had here: ID card upload and query (map A, E7-E8), log out (map D, J20).
package standin;

public final class CardApi {
    private CardApi() {
    }

    public static void register(StandInServer s) {
        s.on("POST", "/message/v1/messages/uploadIdentityCard", CardApi::upload);
        s.on("GET", "/message/v1/messages/queryIdentityCard", r -> {
            Store.Driver d = Store.byId(r.param("personnalId"));
            return d != null && Boolean.TRUE.equals(d.extra.get("idCard"))
                    ? Api.reply("1", "已上传身份证", null) : Api.ok("未上传身份证");
        });
        s.on("PUT", "/message/v1/universal/logout", r -> {
            Store.Driver d = Store.byId(r.param("personnalId"));
            if (d == null) return Api.fail("用户不存在");
            d.token = null;
            return Api.ok("退出成功");
        });
    }

    private static Object upload(Req r) {
        Store.Driver d = Store.byId(r.param("personid"));
        if (d == null) return Api.fail("用户不存在");
        byte[] front = r.file("cardFront"), back = r.file("cardBack");
        if (front == null || front.length == 0 || back == null || back.length == 0) return Api.fail("请上传身份证正反面");
        Files.put("upload/idcard/" + d.id + "_front.jpg", front);
        Files.put("upload/idcard/" + d.id + "_back.jpg", back);
        d.extra.put("idCard", true);
        return Api.ok("上传成功");
    }
}
