/*
 * Stand-in for the app's backend web service (the server under /SamsungShopServer/): a small HTTP
 * server on loopback that answers the endpoints the app calls from in-memory state loaded from
 * seed.json, and serves the seed pictures and the uploaded files by GET.
 */
package cn.solmevia.samsungshop.stub;

import static cn.solmevia.samsungshop.constant.ResponseCode.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.solmevia.samsungshop.constant.BuyOrderStatus;
import cn.solmevia.samsungshop.constant.ReturnOrderStatus;
import cn.solmevia.samsungshop.constant.ReturnType;
import cn.solmevia.samsungshop.constant.ScoreExchageStatus;

public class StubServer {

    private static final String ROOT = "/SamsungShopServer/";
    /** Returned by dispatch for a path that is no endpoint. */
    private static final Object NOT_FOUND = new Object();

    private final HttpServer server;
    /** The whole state: the lists of seed.json, changed in place by the requests. */
    private final JSONObject db;
    private final File dataDir;
    private final File uploadDir;

    /** A refused request: the reply carries this code and message, and data null. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        dataDir = new File(System.getProperty("stubserver.data", "stubs/server"));
        db = JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()),
                StandardCharsets.UTF_8));
        uploadDir = Files.createTempDirectory("stubserver-upload").toFile();
        uploadDir.deleteOnExit();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(ROOT, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state, for tests. */
    public JSONObject db() {
        return db;
    }

    public static void main(String[] args) {
        StubServer stub = start(Integer.parseInt(System.getProperty("stubserver.port", "8080")));
        System.out.println(stub.baseUrl());
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        byte[] body = ex.getRequestBody().readAllBytes();
        if ("GET".equals(ex.getRequestMethod())) {
            sendFile(ex, path);
            return;
        }
        JSONObject reply = new JSONObject(true);
        try {
            Object data = dispatch(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (data == NOT_FOUND) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply.put("responseCode", SUCCESS);
            reply.put("msg", "成功");
            reply.put("data", data);
        } catch (Fail f) {
            reply.put("responseCode", f.code);
            reply.put("msg", f.getMessage());
            reply.put("data", null);
        } catch (RuntimeException e) {
            reply.put("responseCode", DATA_ERROR);
            reply.put("msg", "数据错误：" + e);
            reply.put("data", null);
        }
        String text = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
        send(ex, 200, "application/json;charset=GBK", text.getBytes("GBK"));
    }

    private Object dispatch(String path, String contentType, byte[] body) throws IOException {
        if (path.equals("Common/uploadImage")) {
            return upload(contentType, body);
        }
        JSONObject d = formData(body);
        switch (path) {
            case "User/login": return login(d);
            case "User/register": return register(d);
            case "User/open": return open(d);
            case "User/findById": return userOut(user(d.getString("id")));
            case "User/findByTel": return userOut(need("users", "tel", d.getString("tel"), "该手机号未注册"));
            case "User/update": return updateUser(d);
            case "User/checkInviteCode": return checkInviteCode(d);
            case "User/applyScoreExchange": return applyScoreExchange(d);
            case "User/addConsignee": return addConsignee(d);
            case "User/updateConsignee": return updateConsignee(d);
            case "User/deleteConsignee": return deleteConsignee(d);
            case "User/setDefaultConsignee": return setDefaultConsignee(d);
            case "User/findDefaultConsignee": return findDefaultConsignee(d);
            case "Category/findAllByPhone": return db.getJSONArray("categories");
            case "Commodity/findAll": return findCommodities(d);
            case "Commodity/search": return search(d);
            case "Commodity/findHots": return findHots();
            case "Commodity/findLimitTimes": return findLimitTimes(d);
            case "Commodity/findById": return commodityOut(commodity(d.getString("id")));
            case "Carousel/findAll": return findCarousels(d);
            case "Shop/findAll": return findShops(d);
            case "Region/findAll": return db.getJSONArray("regions");
            case "ShoppingCart/findByUserId": return findCart(d);
            case "ShoppingCart/join": return joinCart(d);
            case "ShoppingCart/updateBuyInfo": return updateBuyInfo(d);
            case "ShoppingCart/removeBuyInfo": return removeBuyInfo(d);
            case "ShoppingCart/commit": return commitCart(d);
            case "BuyOrder/commit": return commitOrder(d);
            case "BuyOrder/findById": return orderOut(need("orders", "id", d.getString("id"), "订单不存在"));
            case "BuyOrder/findByStatus": return findOrders(d);
            case "BuyOrder/updateStatus": return updateOrderStatus(d);
            case "Comment/findByCommodityId": return findComments(d);
            case "Comment/add": return addComment(d);
            case "ReturnOrder/commit": return commitReturn(d);
            case "ReturnOrder/findByStatus": return findReturns(d);
            case "Info/findByKey": return need("infos", "name", d.getString("name"), "没有该信息");
            case "Message/findByUserId": return findMessages(d);
            case "Message/delete": return deleteMessage(d);
            case "Message/deleteAll": return deleteMessages(d);
            default: return NOT_FOUND;
        }
    }

    /** The JSON of form field "data"; an empty object when the request has none. */
    private static JSONObject formData(byte[] body) throws IOException {
        for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
            if (pair.startsWith("data=")) {
                JSONObject d = JSON.parseObject(URLDecoder.decode(pair.substring(5), "UTF-8"));
                return d == null ? new JSONObject() : d;
            }
        }
        return new JSONObject();
    }

    /** Saves the multipart part "file" and answers its path relative to the base. */
    private Object upload(String contentType, byte[] body) throws IOException {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (b < 0 || part < 0) {
            throw new Fail(DATA_ERROR, "没有上传文件");
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        if (start < 4 || end < 0) {
            throw new Fail(DATA_ERROR, "上传数据不完整");
        }
        Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(text.substring(part, start));
        String ext = m.find() && m.group(1) != null ? m.group(1).toLowerCase(Locale.ROOT) : ".png";
        File file = new File(uploadDir, newId() + ext);
        Files.write(file.toPath(), Arrays.copyOfRange(body, start, end));
        file.deleteOnExit();
        return "upload/" + file.getName();
    }

    private void sendFile(HttpExchange ex, String path) throws IOException {
        File f = null;
        if (!path.contains("..")) {
            if (path.startsWith("pics/")) {
                f = new File(dataDir, path);
            } else if (path.startsWith("upload/")) {
                f = new File(uploadDir, path.substring(7));
            }
        }
        if (f == null || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getName().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html;charset=UTF-8"
                : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---------------------------------------------------------------- users and consignees

    private Object login(JSONObject d) {
        JSONObject u = need("users", "tel", d.getString("tel"), "该手机号未注册");
        if (!String.valueOf(u.get("password")).equals(d.getString("password"))) {
            throw new Fail(FAILURE, "密码错误");
        }
        return userOut(u);
    }

    private Object register(JSONObject d) {
        String tel = text(d, "tel");
        String password = text(d, "password");
        if (!tel.matches("\\d{11}") || password.length() < 6) {
            throw new Fail(DATA_ERROR, "手机号或密码格式不正确");
        }
        if (find("users", "tel", tel) != null) {
            throw new Fail(EXIST, "该手机号已注册");
        }
        JSONObject u = newUser(tel, null);
        u.put("tel", tel);
        u.put("password", password);
        return userOut(u);
    }

    /** Third-party sign-in: finds the user by the platform's id, or creates one. */
    private Object open(JSONObject d) {
        for (String key : new String[]{"weibo_id", "qq_id", "weixin_id"}) {
            String id = d.getString(key);
            if (id != null && !id.isEmpty()) {
                JSONObject u = find("users", key, id);
                if (u == null) {
                    u = newUser(d.getString("nickName"), d.getString("photo"));
                    u.put(key, id);
                }
                return userOut(u);
            }
        }
        throw new Fail(DATA_ERROR, "缺少第三方账号");
    }

    private JSONObject newUser(String nickName, String photo) {
        long openId = 100000;
        for (Object o : db.getJSONArray("users")) {
            openId = Math.max(openId, ((JSONObject) o).getLongValue("openId"));
        }
        JSONObject u = new JSONObject();
        u.put("id", newId());
        u.put("openId", openId + 1);
        u.put("nickName", nickName);
        u.put("photo", photo);
        u.put("score", 0);
        u.put("consignees", new JSONArray());
        db.getJSONArray("users").add(u);
        return u;
    }

    /** Changes only the keys the request holds. */
    private Object updateUser(JSONObject d) {
        JSONObject u = user(d.getString("id"));
        for (String key : new String[]{"password", "nickName", "photo"}) {
            if (d.containsKey(key)) {
                u.put(key, d.getString(key));
            }
        }
        return userOut(u);
    }

    /** The invite code is the inviter's openId; the inviter earns the score of Info "4". */
    private Object checkInviteCode(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        String code = d.getString("inviteUserOpenId");
        JSONObject inviter = find("users", "openId", code == null ? null : code.trim());
        if (inviter == null) {
            throw new Fail(NO_EXIST, "邀请码不存在");
        }
        if (inviter == u) {
            throw new Fail(DATA_ERROR, "不能填写自己的邀请码");
        }
        if (u.get("inviteUserId") != null) {
            throw new Fail(EXIST, "已经填写过邀请码");
        }
        u.put("inviteUserId", inviter.getString("id"));
        inviter.put("score", inviter.getIntValue("score") + info("4").getIntValue("value"));
        return userOut(u);
    }

    private Object applyScoreExchange(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        int score = Integer.parseInt(text(d, "score"));
        if (score <= 0) {
            throw new Fail(DATA_ERROR, "请输入兑换积分");
        }
        if (score > u.getIntValue("score")) {
            throw new Fail(FAILURE, "积分不足");
        }
        u.put("score", u.getIntValue("score") - score);
        JSONObject x = new JSONObject();
        x.put("id", newId());
        x.put("userId", u.getString("id"));
        x.put("alipay", text(d, "alipay"));
        x.put("score", score);
        x.put("status", ScoreExchageStatus.WAITING);
        x.put("createTime", System.currentTimeMillis());
        db.getJSONArray("scoreExchanges").add(x);
        return userOut(u);
    }

    /** The user's first address becomes the default. */
    private Object addConsignee(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        JSONArray list = u.getJSONArray("consignees");
        JSONObject c = new JSONObject();
        c.put("id", newId());
        c.put("name", text(d, "name"));
        c.put("tel", text(d, "tel"));
        c.put("addr", text(d, "addr"));
        c.put("isDefault", list.isEmpty() ? 1 : 0);
        list.add(c);
        return userOut(u);
    }

    private Object updateConsignee(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        JSONObject c = consignee(u, d.getString("consigneeId"));
        c.put("name", text(d, "consigneeName"));
        c.put("tel", text(d, "consigneeTel"));
        c.put("addr", text(d, "consigneeAddr"));
        return userOut(u);
    }

    /** Deleting the default makes the first address left the default. */
    private Object deleteConsignee(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        JSONArray list = u.getJSONArray("consignees");
        JSONObject c = consignee(u, d.getString("consigneeId"));
        list.remove(c);
        if (c.getIntValue("isDefault") != 0 && !list.isEmpty()) {
            list.getJSONObject(0).put("isDefault", 1);
        }
        return userOut(u);
    }

    private Object setDefaultConsignee(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        JSONObject c = consignee(u, d.getString("consigneeId"));
        for (Object o : u.getJSONArray("consignees")) {
            ((JSONObject) o).put("isDefault", o == c ? 1 : 0);
        }
        return userOut(u);
    }

    /** Success with data null when the user has no address. */
    private Object findDefaultConsignee(JSONObject d) {
        for (Object o : user(d.getString("userId")).getJSONArray("consignees")) {
            if (((JSONObject) o).getIntValue("isDefault") != 0) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject consignee(JSONObject user, String id) {
        JSONObject c = find(user.getJSONArray("consignees"), "id", id);
        if (c == null) {
            throw new Fail(NO_EXIST, "收货地址不存在");
        }
        return c;
    }

    // ---------------------------------------------------------------- commodities, shops

    /**
     * By category (a top category takes its children's); orderSaleNum or orderPrice 2 = descending,
     * -1 = ascending; both 0 = newest first.
     */
    private Object findCommodities(JSONObject d) {
        String categoryId = d.getString("categoryId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : items("commodities", null, null)) {
            if (categoryId == null || inCategory(categoryId, c.getString("categoryId"))) {
                list.add(c);
            }
        }
        int bySale = d.getIntValue("orderSaleNum");
        int byPrice = d.getIntValue("orderPrice");
        if (bySale != 0) {
            sort(list, "saleNum", bySale == 2);
        } else if (byPrice != 0) {
            sort(list, "price", byPrice == 2);
        } else {
            sort(list, "createTime", true);
        }
        return page(list, d);
    }

    private boolean inCategory(String categoryId, String childId) {
        JSONObject top = find("categories", "id", categoryId);
        return categoryId.equals(childId)
                || top != null && find(top.getJSONArray("childCategories"), "id", childId) != null;
    }

    /** Names holding the keyword; an empty keyword finds nothing. */
    private Object search(JSONObject d) {
        String keyword = d.getString("keyword") == null ? "" : d.getString("keyword").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : items("commodities", null, null)) {
            if (!keyword.isEmpty() && c.getString("name").toLowerCase(Locale.ROOT).contains(keyword)) {
                list.add(c);
            }
        }
        return page(list, d);
    }

    /** The app's web view keeps only whole picture addresses in a description; the seed's are served here. */
    private JSONObject commodityOut(JSONObject c) {
        JSONObject out = c.clone();
        if (c.getString("content") != null) {
            out.put("content", c.getString("content").replace("src=\"pics/", "src=\"" + baseUrl() + "pics/"));
        }
        return out;
    }

    private Object findHots() {
        List<JSONObject> list = items("commodities", "isHot", true);
        sort(list, "saleNum", true);
        return list;
    }

    /** Commodities whose limited-time sale ends after the given time. */
    private Object findLimitTimes(JSONObject d) {
        String now = d.getString("limitTimeBuy");
        if (now == null) {
            now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : items("commodities", null, null)) {
            if (c.getString("limitTimeBuy") != null && c.getString("limitTimeBuy").compareTo(now) > 0) {
                list.add(c);
            }
        }
        return page(list, d);
    }

    private Object findCarousels(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject k : items("carousels", null, null)) {
            JSONObject out = k.clone();
            out.put("commodity", k.getString("commodityId") == null ? null : commodity(k.getString("commodityId")));
            // The app loads webUrl as a whole address; the seed's pages are served here.
            if (k.getString("webUrl") != null) {
                out.put("webUrl", baseUrl() + k.getString("webUrl"));
            }
            list.add(out);
        }
        return page(list, d);
    }

    /** Province and city match without their 省/市 suffixes; no city takes the whole province. */
    private Object findShops(JSONObject d) {
        String province = place(d.getString("province"));
        String city = place(d.getString("city"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : items("shops", null, null)) {
            if (place(s.getString("province")).equals(province)
                    && (city.isEmpty() || place(s.getString("city")).equals(city))) {
                list.add(s);
            }
        }
        return list;
    }

    private static String place(String name) {
        return name == null ? "" : name.trim().replaceAll("(省|市|自治区|特别行政区)$", "");
    }

    // ---------------------------------------------------------------- cart

    private Object findCart(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        JSONObject cart = find("carts", "userId", u.getString("id"));
        if (cart == null) {
            cart = new JSONObject();
            cart.put("id", newId());
            cart.put("userId", u.getString("id"));
            cart.put("buyInfos", new JSONArray());
            db.getJSONArray("carts").add(cart);
        }
        return cartOut(cart, null);
    }

    /** Adds a line, or adds to the line of the same commodity and model. */
    private Object joinCart(JSONObject d) {
        JSONObject cart = need("carts", "id", d.getString("id"), "购物车不存在");
        JSONObject c = commodity(d.getString("commodityId"));
        JSONObject m = model(c, d.getString("modelId"));
        int num = d.getIntValue("num");
        if (num < 1) {
            throw new Fail(DATA_ERROR, "数量不正确");
        }
        JSONObject line = null;
        for (Object o : cart.getJSONArray("buyInfos")) {
            JSONObject l = (JSONObject) o;
            if (l.getString("commodityId").equals(c.getString("id"))
                    && l.getString("modelId").equals(m.getString("id"))) {
                line = l;
            }
        }
        if (line == null) {
            line = new JSONObject();
            line.put("id", newId());
            line.put("commodityId", c.getString("id"));
            line.put("modelId", m.getString("id"));
            line.put("score", 0);
            line.put("isReturn", 0);
            cart.getJSONArray("buyInfos").add(line);
        }
        line.put("num", line.getIntValue("num") + num);
        return cartOut(cart, null);
    }

    /** Lines are named by commodity id here and in remove and commit. */
    private Object updateBuyInfo(JSONObject d) {
        JSONObject cart = need("carts", "id", d.getString("id"), "购物车不存在");
        int num = d.getIntValue("num");
        if (num < 1) {
            throw new Fail(DATA_ERROR, "数量不正确");
        }
        List<JSONObject> lines = lines(cart, Collections.singletonList(d.getString("commodityId")));
        if (lines.isEmpty()) {
            throw new Fail(NO_EXIST, "购物车中没有该商品");
        }
        for (JSONObject l : lines) {
            l.put("num", num);
        }
        return cartOut(cart, null);
    }

    private Object removeBuyInfo(JSONObject d) {
        JSONObject cart = need("carts", "id", d.getString("id"), "购物车不存在");
        cart.getJSONArray("buyInfos").removeAll(lines(cart, split(d.getString("commodityIds"))));
        return cartOut(cart, null);
    }

    /** Answers the cart holding only the chosen lines; the stored cart is unchanged until BuyOrder/commit. */
    private Object commitCart(JSONObject d) {
        JSONObject cart = need("carts", "id", d.getString("id"), "购物车不存在");
        List<String> ids = split(d.getString("commodityIds"));
        if (lines(cart, ids).isEmpty()) {
            throw new Fail(DATA_ERROR, "请至少选择一件商品");
        }
        return cartOut(cart, ids);
    }

    private static List<JSONObject> lines(JSONObject cart, List<String> commodityIds) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : cart.getJSONArray("buyInfos")) {
            if (commodityIds.contains(((JSONObject) o).getString("commodityId"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- orders, returns

    /** The listed cart lines move into a new order waiting for payment; prices come in fen and are kept in yuan. */
    private Object commitOrder(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        JSONObject cart = find("carts", "userId", u.getString("id"));
        List<String> ids = split(d.getString("coBuyInfoIds"));
        if (cart == null || ids.isEmpty()) {
            throw new Fail(DATA_ERROR, "没有要购买的商品");
        }
        JSONArray lines = new JSONArray();
        for (String id : ids) {
            JSONObject line = find(cart.getJSONArray("buyInfos"), "id", id);
            if (line == null) {
                throw new Fail(NO_EXIST, "购物车中没有该商品");
            }
            lines.add(line);
        }
        int payWay = d.getIntValue("payWay");
        if (payWay != 1 && payWay != 2) {
            throw new Fail(DATA_ERROR, "支付方式不正确");
        }
        String recommend = d.getString("recommendUserOpenId");
        JSONObject recommender = recommend == null || recommend.trim().isEmpty() ? null
                : need("users", "openId", recommend.trim(), "推荐人不存在");
        JSONObject o = new JSONObject();
        o.put("id", newId());
        o.put("openId", 1000000000L + Long.parseLong(o.getString("id")));
        o.put("userId", u.getString("id"));
        o.put("buyOrderStatus", BuyOrderStatus.WAITING_PAY);
        o.put("payWay", payWay);
        o.put("totalPrice", yuan(d.getBigDecimal("totalPrice")));
        o.put("transCost", yuan(d.getBigDecimal("transCost")));
        o.put("consigneeName", text(d, "consigneeName"));
        o.put("consigneeTel", text(d, "consigneeTel"));
        o.put("consigneeAddr", text(d, "consigneeAddr"));
        o.put("invoiceTitle", d.getString("invoiceTitle"));
        o.put("recommendUserId", recommender == null ? null : recommender.getString("id"));
        o.put("createTime", System.currentTimeMillis());
        o.put("coBuyInfos", lines);
        cart.getJSONArray("buyInfos").removeAll(lines);
        for (Object l : lines) {
            JSONObject c = commodity(((JSONObject) l).getString("commodityId"));
            int num = ((JSONObject) l).getIntValue("num");
            c.put("saleNum", c.getIntValue("saleNum") + num);
            c.put("inventory", Math.max(0, c.getIntValue("inventory") - num));
        }
        db.getJSONArray("orders").add(o);
        return orderOut(o);
    }

    private static BigDecimal yuan(BigDecimal fen) {
        return fen == null ? BigDecimal.ZERO : fen.movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
    }

    /** The user's orders of a status (0 = all), newest first. */
    private Object findOrders(JSONObject d) {
        int status = d.getIntValue("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : items("orders", "userId", d.getString("userId"))) {
            if (status == 0 || o.getIntValue("buyOrderStatus") == status) {
                list.add(o);
            }
        }
        sort(list, "createTime", true);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : page(list, d)) {
            out.add(orderOut((JSONObject) o));
        }
        return out;
    }

    /** Only "confirm receipt" is sent: waiting receipt -> waiting comment. */
    private Object updateOrderStatus(JSONObject d) {
        JSONObject o = need("orders", "id", d.getString("id"), "订单不存在");
        if (d.getIntValue("status") != BuyOrderStatus.WAITING_COMMENT
                || o.getIntValue("buyOrderStatus") != BuyOrderStatus.WAITING_RECEIVE) {
            throw new Fail(DATA_ERROR, "订单状态不能这样修改");
        }
        o.put("buyOrderStatus", BuyOrderStatus.WAITING_COMMENT);
        return orderOut(o);
    }

    /** The order line is found in the user's orders (buyOrderId may be absent); it is marked with the type. */
    private Object commitReturn(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        String orderId = d.getString("buyOrderId");
        JSONObject order = null;
        JSONObject line = null;
        for (JSONObject o : items("orders", "userId", u.getString("id"))) {
            JSONObject l = find(o.getJSONArray("coBuyInfos"), "id", d.getString("buyInfoId"));
            if (l != null && (orderId == null || orderId.equals(o.getString("id")))) {
                order = o;
                line = l;
            }
        }
        if (line == null) {
            throw new Fail(NO_EXIST, "订单中没有该商品");
        }
        int type = d.getIntValue("type");
        if (type != ReturnType.RETURN && type != ReturnType.EXCHANGE) {
            throw new Fail(DATA_ERROR, "售后类型不正确");
        }
        if (line.getIntValue("isReturn") != 0) {
            throw new Fail(EXIST, "该商品已申请售后");
        }
        JSONObject r = new JSONObject();
        r.put("id", newId());
        r.put("userId", u.getString("id"));
        r.put("buyOrderId", order.getString("id"));
        r.put("buyInfoId", line.getString("id"));
        r.put("type", type);
        r.put("reason", text(d, "reason"));
        r.put("consigneeName", d.getString("consigneeName"));
        r.put("consigneeTel", d.getString("consigneeTel"));
        r.put("consigneeAddr", d.getString("consigneeAddr"));
        r.put("returnOrderStatus", ReturnOrderStatus.PROCESSING);
        r.put("createTime", System.currentTimeMillis());
        line.put("isReturn", type);
        db.getJSONArray("returnOrders").add(r);
        return returnOut(r);
    }

    private Object findReturns(JSONObject d) {
        int status = d.getIntValue("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : items("returnOrders", "userId", d.getString("userId"))) {
            if (status == 0 || r.getIntValue("returnOrderStatus") == status) {
                list.add(returnOut(r));
            }
        }
        sort(list, "createTime", true);
        return page(list, d);
    }

    // ---------------------------------------------------------------- comments, messages

    private Object findComments(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject k : items("comments", "commodityId", d.getString("id"))) {
            JSONObject out = k.clone();
            out.put("user", userOut(user(k.getString("userId"))));
            list.add(out);
        }
        sort(list, "createTime", true);
        return page(list, d);
    }

    /** Scores the order's line of that commodity; a fully scored order is completed. */
    private Object addComment(JSONObject d) {
        JSONObject u = user(d.getString("userId"));
        JSONObject o = need("orders", "id", d.getString("buyOrderId"), "订单不存在");
        if (!u.getString("id").equals(o.getString("userId"))
                || o.getIntValue("buyOrderStatus") != BuyOrderStatus.WAITING_COMMENT) {
            throw new Fail(DATA_ERROR, "该订单不能评论");
        }
        int score = d.getIntValue("score");
        if (score <= 0) {
            throw new Fail(DATA_ERROR, "请打分");
        }
        JSONObject line = null;
        boolean allScored = true;
        for (Object l : o.getJSONArray("coBuyInfos")) {
            JSONObject item = (JSONObject) l;
            if (line == null && item.getIntValue("score") == 0
                    && item.getString("commodityId").equals(d.getString("commodityId"))) {
                line = item;
            } else if (item.getIntValue("score") == 0) {
                allScored = false;
            }
        }
        if (line == null) {
            throw new Fail(EXIST, "该商品已评论");
        }
        JSONObject k = new JSONObject();
        k.put("id", newId());
        k.put("userId", u.getString("id"));
        k.put("commodityId", line.getString("commodityId"));
        k.put("buyOrderId", o.getString("id"));
        k.put("score", score);
        k.put("content", d.getString("content") == null ? "" : d.getString("content"));
        k.put("pics", split(d.getString("pics")));
        k.put("reply", null);
        k.put("createTime", System.currentTimeMillis());
        db.getJSONArray("comments").add(k);
        line.put("score", score);
        JSONObject c = commodity(line.getString("commodityId"));
        int n = c.getIntValue("commentNum");
        c.put("score", BigDecimal.valueOf((c.getDoubleValue("score") * n + score) / (n + 1))
                .setScale(1, RoundingMode.HALF_UP));
        c.put("commentNum", n + 1);
        if (allScored) {
            o.put("buyOrderStatus", BuyOrderStatus.COMPLETED);
        }
        JSONObject out = k.clone();
        out.put("user", userOut(u));
        return out;
    }

    private Object findMessages(JSONObject d) {
        List<JSONObject> list = items("messages", "userId", d.getString("userId"));
        sort(list, "createTime", true);
        return page(list, d);
    }

    private Object deleteMessage(JSONObject d) {
        db.getJSONArray("messages").remove(need("messages", "id", d.getString("id"), "消息不存在"));
        return null;
    }

    private Object deleteMessages(JSONObject d) {
        String userId = user(d.getString("userId")).getString("id");
        for (Iterator<Object> it = db.getJSONArray("messages").iterator(); it.hasNext(); ) {
            if (userId.equals(((JSONObject) it.next()).getString("userId"))) {
                it.remove();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- replies built from the state

    private static JSONObject userOut(JSONObject u) {
        JSONObject out = u.clone();
        out.remove("password");
        return out;
    }

    /** A cart with its lines, or only the lines of the given commodities. */
    private JSONObject cartOut(JSONObject cart, List<String> commodityIds) {
        JSONArray lines = new JSONArray();
        for (Object l : cart.getJSONArray("buyInfos")) {
            if (commodityIds == null || commodityIds.contains(((JSONObject) l).getString("commodityId"))) {
                lines.add(lineOut((JSONObject) l));
            }
        }
        JSONObject out = new JSONObject();
        out.put("id", cart.getString("id"));
        out.put("buyInfos", lines);
        return out;
    }

    /** An order or cart line with its commodity and model. */
    private JSONObject lineOut(JSONObject line) {
        JSONObject out = line.clone();
        JSONObject c = commodity(line.getString("commodityId"));
        out.put("commodity", c);
        out.put("model", model(c, line.getString("modelId")));
        return out;
    }

    private JSONObject orderOut(JSONObject o) {
        JSONObject out = o.clone();
        String recommendUserId = o.getString("recommendUserId");
        out.put("recommendUser", recommendUserId == null ? null : userOut(user(recommendUserId)));
        JSONArray lines = new JSONArray();
        for (Object l : o.getJSONArray("coBuyInfos")) {
            lines.add(lineOut((JSONObject) l));
        }
        out.put("coBuyInfos", lines);
        return out;
    }

    private JSONObject returnOut(JSONObject r) {
        JSONObject out = r.clone();
        JSONObject order = find("orders", "id", r.getString("buyOrderId"));
        JSONObject line = order == null ? null : find(order.getJSONArray("coBuyInfos"), "id", r.getString("buyInfoId"));
        out.put("buyInfo", line == null ? null : lineOut(line));
        return out;
    }

    // ---------------------------------------------------------------- lookups

    private JSONObject user(String id) {
        return need("users", "id", id, "用户不存在");
    }

    private JSONObject commodity(String id) {
        return need("commodities", "id", id, "商品不存在");
    }

    private static JSONObject model(JSONObject commodity, String id) {
        JSONObject m = find(commodity.getJSONArray("models"), "id", id);
        if (m == null) {
            throw new Fail(NO_EXIST, "型号不存在");
        }
        return m;
    }

    private JSONObject info(String name) {
        return need("infos", "name", name, "没有该信息");
    }

    private JSONObject need(String list, String key, Object value, String msg) {
        JSONObject item = find(list, key, value);
        if (item == null) {
            throw new Fail(NO_EXIST, msg);
        }
        return item;
    }

    private JSONObject find(String list, String key, Object value) {
        return find(db.getJSONArray(list), key, value);
    }

    /** The first item whose key has the value, both compared as text. */
    private static JSONObject find(JSONArray list, String key, Object value) {
        for (Object o : list) {
            Object v = ((JSONObject) o).get(key);
            if (v != null && value != null && String.valueOf(v).equals(String.valueOf(value))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The items of a list whose key has the value (all items for a null key). */
    private List<JSONObject> items(String list, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : db.getJSONArray(list)) {
            Object v = key == null ? null : ((JSONObject) o).get(key);
            if (key == null || v != null && value != null && String.valueOf(v).equals(String.valueOf(value))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private String newId() {
        int id = db.getIntValue("nextId");
        db.put("nextId", id + 1);
        return String.valueOf(id);
    }

    /** A required text field. */
    private static String text(JSONObject d, String key) {
        String s = d.getString(key);
        if (s == null || s.trim().isEmpty()) {
            throw new Fail(DATA_ERROR, key + "不能为空");
        }
        return s.trim();
    }

    /** The non-empty parts of a comma-joined text. */
    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String part : s == null ? new String[0] : s.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** Stable sort by a number. */
    private static void sort(List<JSONObject> list, final String key, final boolean descending) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int r = Double.compare(a.getDoubleValue(key), b.getDoubleValue(key));
                return descending ? -r : r;
            }
        });
    }

    /** Page "page" (1-based) of "num" items (10 when absent); [] past the end. */
    private static JSONArray page(List<?> items, JSONObject d) {
        int page = Math.max(1, d.getIntValue("page"));
        int num = d.getIntValue("num") > 0 ? d.getIntValue("num") : 10;
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * num; i < items.size() && i < page * num; i++) {
            out.add(items.get(i));
        }
        return out;
    }
}
