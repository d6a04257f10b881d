// A small stand-in for the app's real "AppApi" HTTP server, which can't be had: it answers the calls
// of com.brarotro.netutil.TestApi (and the store introduction page) from stubs/appapi-data.json,
// keeping its state in memory. Images it names are served under /yudj/img/.
package appapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AppApiServer implements HttpHandler {
    private static final String API = "/yudj/api/AppApi/", IMG = "/yudj/img/";
    private static final byte[] KEY = "brarotro-appapi!".getBytes(UTF_8);

    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    private AppApiServer(int port) throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/appapi-data.json")), UTF_8))
                .getAsJsonObject();
        db.add("messages", new JsonArray());
        db.add("pics", new JsonArray());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static AppApiServer start(int port) throws IOException {
        return new AppApiServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/yudj";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8102).url());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] body = null;
        int code = 200;
        try {
            Map<String, String> p = params(ex);
            if (path.startsWith(IMG)) {
                type = "image/png";
                body = image(path.substring(IMG.length()));
            } else if (path.equals(API + "GetShopIntroduce")) {
                type = "text/html; charset=utf-8";
                body = introduce(p.get("id")).getBytes(UTF_8);
            } else if (path.startsWith(API)) {
                JsonObject r = call(path.substring(API.length()), p);
                body = r == null ? null : r.toString().getBytes(UTF_8);
            }
            if (body == null) {
                code = 404;
                body = "not found".getBytes(UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonObject call(String name, Map<String, String> p) throws Exception {
        JsonArray users = db.getAsJsonArray("users"), orders = db.getAsJsonArray("orders");
        JsonArray stores = db.getAsJsonArray("stores"), evaluations = db.getAsJsonArray("evaluations");
        JsonObject u, o, s;
        switch (name) {
            case "GetVerificationCode":
                return ok("验证码已发送", new JsonPrimitive(String.format("%06d", random.nextInt(1000000))));
            case "IndividualRegister":
                if (user(p.get("Phone"), p.get("MemberType")) != null) return fail("该手机号已注册");
                if ("4".equals(p.get("MemberType")) && find(stores, "Id", p.get("BocMerchantId")) == null)
                    return fail("所选门店不存在");
                u = new JsonObject();
                u.addProperty("Id", ++seq);
                u.addProperty("LoginName", p.get("Phone"));
                u.addProperty("RealName", p.get("RealName"));
                u.addProperty("Phone", p.get("Phone"));
                u.addProperty("Password", p.get("Password"));
                u.addProperty("Avatar", "");
                u.addProperty("Sex", 0);
                u.addProperty("Birthday", "");
                u.addProperty("NickName", "");
                u.addProperty("MemberType", Integer.parseInt(p.get("MemberType")));
                u.addProperty("Merchant", Integer.parseInt(p.get("BocMerchantId")));
                users.add(u);
                return ok("注册成功", null);
            case "UserLogin":
                u = user(p.get("Phone"), p.get("MemberType"));
                if (u == null) return fail("该手机号未注册");
                if (!u.get("Password").getAsString().equals(p.get("Password"))) return fail("密码错误");
                return secure("登录成功", userOut(u));
            case "ResetMemberPassword":
                u = user(p.get("Phone"), p.get("MemberType"));
                if (u == null) return fail("该手机号未注册");
                u.addProperty("Password", p.get("Password"));
                return ok("密码重置成功", null);
            case "UpdateMemberPassword":
                u = find(users, "Id", p.get("Id"));
                if (u == null) return fail("用户不存在");
                if (!u.get("Password").getAsString().equals(p.get("OldPassword"))) return fail("原密码错误");
                u.addProperty("Password", p.get("NewPassword"));
                return ok("密码修改成功", null);
            case "UpdateMember":
                u = find(users, "Id", p.get("Id"));
                if (u == null) return fail("用户不存在");
                for (String f : new String[]{"NickName", "RealName", "Birthday"}) u.addProperty(f, p.get(f));
                u.addProperty("Sex", Integer.parseInt(p.get("Sex")));
                return secure("修改成功", userOut(u));
            case "UploadMemberAvatar":
                u = find(users, "Id", p.get("Id"));
                if (u == null) return fail("用户不存在");
                u.addProperty("Avatar", upload(p.get("Avatar")));
                return ok("上传成功", new JsonPrimitive(img(u.get("Avatar").getAsString())));
            case "InsertBookingAppraisalImg":
                if (find(orders, "Id", p.get("PID")) == null) return fail("订单不存在");
                return ok("上传成功", new JsonPrimitive(img(upload(p.get("RUL")))));
            case "InsertBookingAppraisalImgJG":
                o = find(orders, "Id", p.get("PID"));
                if (o == null) return fail("订单不存在");
                JsonObject pic = new JsonObject();
                pic.addProperty("Id", String.valueOf(++seq));
                pic.addProperty("PID", p.get("PID"));
                pic.addProperty("Category", "2");
                pic.addProperty("RUL", img(upload(p.get("RUL"))));
                pic.addProperty("Addtime", now());
                pic.addProperty("StoreId", o.get("Shop").getAsString());
                pic.addProperty("Status", "1");
                db.getAsJsonArray("pics").add(pic);
                return ok("上传成功", pic);
            case "UpdateStatus":
                o = find(orders, "Id", p.get("orderId"));
                if (o == null) return fail("订单不存在");
                o.addProperty("OrderStatus", p.get("Status"));
                if (p.containsKey("picids")) o.addProperty("PicIds", p.get("picids"));
                return ok("操作成功", null);
            case "GetMyOrderList": {
                String phone = p.get("phone");
                if (find(users, "Phone", phone) == null) return fail("用户不存在");
                JsonArray mine = filter(orders, e -> phone.equals(e.get("Phone").getAsString()));
                if (mine.size() == 0) return ok("0", null);
                JsonArray page = new JsonArray();
                for (JsonElement e : page(mine, p))
                    page.add(pick(e.getAsJsonObject(), "Id", "ServiceType", "TotalAmount", "ServiceTime",
                            "IsAppraisal", "OrderStatus"));
                return secure("获取成功", page);
            }
            case "GetMyOrderListJG": {
                String id = p.get("Craftsmen"), status = p.get("Status");
                if (find(users, "Id", id) == null) return fail("用户不存在");
                return list(filter(orders, e -> id.equals(e.get("Craftsmen").getAsString())
                                && ("-1".equals(status) || status.equals(e.get("OrderStatus").getAsString()))), p,
                        e -> pick(e, "Id", "ServiceType", "TotalAmount", "ServiceTime", "OrderStatus"));
            }
            case "GetMyOrderDetailed":
                o = find(orders, "Id", p.get("id"));
                return o == null ? fail("订单不存在") : ok("获取成功", array(orderOut(o)));
            case "GetBookingAppraisalList": {
                String shop = p.get("shopId");
                if (find(stores, "Id", shop) == null) return fail("门店不存在");
                List<JsonElement> sorted = new ArrayList<>();
                filter(evaluations, e -> shop.equals(e.get("Shop").getAsString())).forEach(sorted::add);
                sorted.sort((a, b) -> b.getAsJsonObject().get("CreateTime").getAsString()
                        .compareTo(a.getAsJsonObject().get("CreateTime").getAsString()));
                return list(array(sorted.toArray(new JsonElement[0])), p, this::evaluationOut);
            }
            case "InsertBookingAppraisal":
                o = find(orders, "Id", p.get("OrderId"));
                u = find(users, "Id", p.get("Evaluators"));
                if (o == null || u == null) return fail(o == null ? "订单不存在" : "用户不存在");
                JsonObject ev = pick(u, "NickName", "RealName", "Avatar");
                ev.add("Shop", o.get("Shop"));
                ev.addProperty("CreateTime", now());
                ev.addProperty("Content", p.get("Content"));
                ev.addProperty("IsAnonymous", Integer.parseInt(p.get("IsAnonymous")));
                ev.addProperty("Score", Integer.parseInt(p.get("Score")));
                ev.addProperty("ImgUrl", p.get("ImgUrls"));
                evaluations.add(ev);
                o.addProperty("IsAppraisal", true);
                return ok("评价成功", null);
            case "InsertBocShopMessage":
                if (find(stores, "Id", p.get("ShopId")) == null) return fail("门店不存在");
                if (find(users, "Id", p.get("UserId")) == null) return fail("用户不存在");
                JsonObject m = new JsonObject();
                for (String f : new String[]{"ShopId", "UserId", "Content"}) m.addProperty(f, p.get(f));
                m.addProperty("CreateTime", now());
                db.getAsJsonArray("messages").add(m);
                return ok("留言成功", null);
            case "GetHomeCarouselList":
                return ok("获取成功", map(db.getAsJsonArray("banners"), e -> withImg(pick(e, "Title"), "ImageUrl", e)));
            case "GetNewsListData":
                return list(db.getAsJsonArray("news"), p, e -> {
                    JsonObject n = pick(e, "Id", "Title", "Author", "CreateTime", "Content", "Attachment", "ReadNum",
                            "Recommend");
                    n.addProperty("ImageUrl", img("news" + e.get("Id").getAsString() + ".png"));
                    return n;
                });
            case "GetCityListData":
                return ok("获取成功", map(db.getAsJsonArray("cities"), e -> pick(e, "Id", "Name", "Alphabet", "Recomend")));
            case "GetCurrentProvinceInfo":
                return ok("获取成功", map(db.getAsJsonArray("provinces"), e -> pick(e, "Id", "Name", "Alphabet")));
            case "GetBusinessProvinceInfo": {
                String prov = p.get("provinceId");
                if (find(db.getAsJsonArray("provinces"), "Id", prov) == null) return fail("省份不存在");
                return ok("获取成功", map(filter(stores, e -> prov.equals(city(e).get("Prov").getAsString())), e -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("MerchantID", e.get("Id").getAsString());
                    r.add("ShopName", e.get("ShopName"));
                    return r;
                }));
            }
            case "GetCurrentCityInfo": {
                JsonObject c = find(db.getAsJsonArray("cities"), "Name", p.get("cityName"));
                return c == null ? fail("该城市暂未开通服务") : ok("获取成功", pick(c, "Id", "Name"));
            }
            case "GetCityShoptData": {
                JsonObject c = find(db.getAsJsonArray("cities"), "Id", p.get("cityId"));
                if (c == null) return fail("该城市暂未开通服务");
                JsonArray own = storesIn(c.get("Id")), near = new JsonArray();
                for (JsonElement n : c.getAsJsonArray("Near")) near.addAll(storesIn(n));
                if (own.size() + near.size() == 0) return ok("0", new JsonArray());
                return ok("获取成功", array(group(c.get("Name").getAsString(), own), group("附近", near)));
            }
            case "GetCityShoptShowData":
                s = find(stores, "Id", p.get("id"));
                return s == null ? fail("门店不存在") : ok("获取成功", array(storeDetail(s)));
            case "GetBocProductList": {
                s = find(stores, "Id", p.get("shopId"));
                if (s == null) return fail("门店不存在");
                String category = p.get("category");
                JsonArray goods = new JsonArray();
                int n = 0;
                for (JsonElement cat : s.getAsJsonArray("Cats"))
                    for (JsonElement g : db.getAsJsonObject("catalog").getAsJsonArray(cat.getAsString())) {
                        int id = s.get("Id").getAsInt() * 100 + ++n;
                        if (!"0".equals(category) && !cat.getAsString().equals(category)) continue;
                        JsonObject r = new JsonObject();
                        r.addProperty("Id", id);
                        r.addProperty("ProductPic", img("goods" + id + ".png"));
                        r.add("ProductName", g.getAsJsonArray().get(0));
                        r.add("Price", g.getAsJsonArray().get(1));
                        goods.add(r);
                    }
                return list(goods, p, e -> e);
            }
            default:
                return null;
        }
    }

    // ---- replies

    private static JsonObject reply(String no, String info, int secure, JsonElement content) {
        JsonObject r = new JsonObject();
        r.addProperty("ReturnNo", no);
        r.addProperty("ReturnInfo", info);
        r.addProperty("TimeLine", now());
        r.addProperty("Secure", secure);
        r.add("Content", content);
        return r;
    }

    private static JsonObject ok(String info, JsonElement content) {
        return reply("1", info, 0, content);
    }

    private static JsonObject fail(String info) {
        return reply("0", info, 0, null);
    }

    private static JsonObject secure(String info, JsonElement content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        String text = Base64.getEncoder().encodeToString(cipher.doFinal(content.toString().getBytes(UTF_8)));
        return reply("1", info, 1, new JsonPrimitive(text));
    }

    /** One page (pageSize, page from 1) of a list; an empty list answers ReturnInfo "0". */
    private static JsonObject list(JsonArray all, Map<String, String> p, Function<JsonObject, JsonObject> out) {
        if (all.size() == 0) return ok("0", new JsonArray());
        JsonArray page = new JsonArray();
        for (JsonElement e : page(all, p)) page.add(out.apply(e.getAsJsonObject()));
        return ok("获取成功", page);
    }

    private static List<JsonElement> page(JsonArray all, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10")), page = Integer.parseInt(p.getOrDefault("page", "1"));
        List<JsonElement> r = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) r.add(all.get(i));
        return r;
    }

    // ---- data

    private JsonObject user(String phone, String type) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("Phone").getAsString().equals(phone) && u.get("MemberType").getAsString().equals(type)) return u;
        }
        return null;
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject r = pick(u, "Id", "LoginName", "RealName", "Phone", "Sex", "Birthday", "NickName", "MemberType");
        return withImg(r, "Avatar", u);
    }

    private JsonObject city(JsonObject store) {
        return find(db.getAsJsonArray("cities"), "Id", store.get("City").getAsString());
    }

    private JsonArray storesIn(JsonElement cityId) {
        return map(filter(db.getAsJsonArray("stores"), e -> e.get("City").equals(cityId)), e -> {
            JsonObject r = withImg(pick(e, "Id", "ShopName", "MainShop"), "Logo", e);
            r.add("CityName", city(e).get("Name"));
            return r;
        });
    }

    private static JsonObject group(String cityName, JsonArray childs) {
        JsonObject g = new JsonObject();
        g.addProperty("CityName", cityName);
        g.add("Childs", childs);
        return g;
    }

    private JsonObject storeDetail(JsonObject s) {
        JsonObject r = withImg(pick(s, "Id", "ShopName", "MainShop", "Tel", "ServerScope", "Address", "TransNum"), "Logo", s);
        r.addProperty("AppraisalNum", filter(db.getAsJsonArray("evaluations"), e -> e.get("Shop").equals(s.get("Id"))).size());
        JsonArray childs = new JsonArray();
        childs.add(category(0, "全部商品"));
        int i = 0;
        for (JsonElement c : s.getAsJsonArray("Cats"))
            childs.add(category(s.get("Id").getAsInt() * 10 + ++i, c.getAsString()));
        r.add("Childs", childs);
        return r;
    }

    private static JsonObject category(int id, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("Id", id);
        c.addProperty("Category", name);
        return c;
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject r = pick(o, "Id", "LinkName", "LinkTel", "LinkArea", "PickUpLinkName", "PickUpLinkTel", "PickUpLinkArea",
                "OrderStatus", "OrderNumber", "TotalAmount", "ServiceType", "CreateTime", "ServiceTime", "DealTime",
                "ServicePersonnel", "ServicePersonnelTel", "Remark", "PicIds");
        JsonObject s = find(db.getAsJsonArray("stores"), "Id", o.get("Shop").getAsString());
        r.add("MerchantName", s.get("ShopName"));
        r.add("MerchantTel", s.get("Tel"));
        JsonObject c = find(db.getAsJsonArray("users"), "Id", o.get("Craftsmen").getAsString());
        if (c != null) {
            r.add("ServicePersonnel", c.get("RealName"));
            r.add("ServicePersonnelTel", c.get("Phone"));
        }
        return r;
    }

    /** ImgUrl keeps the uploaded names joined by commas; the list shows the first picture. */
    private JsonObject evaluationOut(JsonObject e) {
        JsonObject r = withImg(pick(e, "CreateTime", "NickName", "RealName", "Content", "IsAnonymous"), "Avatar", e);
        r.addProperty("ImgUrl", img(e.get("ImgUrl").getAsString().split(",")[0]));
        return r;
    }

    private String introduce(String id) {
        JsonObject s = find(db.getAsJsonArray("stores"), "Id", id);
        if (s == null) return "<html><body><p>门店不存在</p></body></html>";
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + text(s, "ShopName") + "</title></head><body>"
                + "<img src=\"" + img(text(s, "Logo")) + "\" style=\"width:100%\">"
                + "<h3>" + text(s, "ShopName") + "</h3><p>" + text(s, "Intro") + "</p>"
                + "<p>主营：" + text(s, "MainShop") + "</p><p>服务范围：" + text(s, "ServerScope") + "</p>"
                + "<p>地址：" + text(s, "Address") + "</p><p>电话：" + text(s, "Tel") + "</p></body></html>";
    }

    // ---- helpers

    private static JsonObject find(JsonArray arr, String key, String value) {
        for (JsonElement e : arr)
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray filter(JsonArray arr, Predicate<JsonObject> test) {
        JsonArray r = new JsonArray();
        for (JsonElement e : arr) if (test.test(e.getAsJsonObject())) r.add(e);
        return r;
    }

    private static JsonArray map(JsonArray arr, Function<JsonObject, JsonObject> f) {
        JsonArray r = new JsonArray();
        for (JsonElement e : arr) r.add(f.apply(e.getAsJsonObject()));
        return r;
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray r = new JsonArray();
        for (JsonElement e : items) r.add(e);
        return r;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (from.has(k)) r.add(k, from.get(k));
        return r;
    }

    private static String text(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private JsonObject withImg(JsonObject to, String key, JsonObject from) {
        to.addProperty(key, img(from.get(key).getAsString()));
        return to;
    }

    private String img(String name) {
        return name.isEmpty() ? "" : url() + "/img/" + name;
    }

    /** Keeps an uploaded picture ("data:image/png;base64,..." text) and gives its name. */
    private String upload(String data) {
        String name = "up" + (++seq) + ".png";
        uploads.put(name, Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1)));
        return name;
    }

    /** An uploaded picture, or a small solid-colour PNG made from the name. */
    private byte[] image(String name) throws IOException {
        if (uploads.containsKey(name)) return uploads.get(name);
        BufferedImage im = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[32 * 32];
        Arrays.fill(px, 0x808080 | (name.hashCode() & 0x7f7f7f));
        im.setRGB(0, 0, 32, 32, px, 0, 32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        return p;
    }

    private static void parse(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }
}
