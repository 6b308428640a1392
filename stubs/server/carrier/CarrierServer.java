/*
 * Stand-in for the carrier's HTTP server (the customer app's "DEMO/CustApp/Implement/" services:
 * CustService, PublicService, DepartmentService, OrderService, PreOrderService), which can't be had.
 * It listens on 127.0.0.1, keeps its state in memory, seeded from stubs/server/carrier-data.json
 * (system property stub.data), and answers every path from that state and from the posted body as
 * {"IsSuccess", "InnerMessage", "ExecuteData"}; a refusal is IsSuccess:false with its reason.
 * It also serves the banner images and the APK under "DEMO/CustApp/Files/" from stubs/server/files/.
 * In place of the SMS gateway it keeps each code it "sends" under "vcodes"; registration and phone
 * binding must carry the code last sent to that mobile.
 * Start: java -Dstub.port=18080 carrier.CarrierServer (or the port as first argument); tests call
 * CarrierServer.start(port) (0 = a free port), baseUrl() for BaseApplication.setIp, and stop().
 */
package carrier;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Serves JSON services over HTTP from one in-memory JSON tree, loaded from the data file at start
 * and changed by later requests. exchange reads the request body and unwraps a "parameter" object
 * when one is present. Under a lock on the server it passes the service name after the API prefix
 * to answer, so requests on the cached thread pool never touch db, sessions or seq at the same
 * time. A Refusal becomes IsSuccess false with its reason, and any other RuntimeException becomes
 * a generic format error. An unknown service or file raises UnsupportedOperationException, which
 * becomes a 404. The helpers read a missing or null field as "", and find never matches an empty
 * value.
 */
public class CarrierServer {
    static final String API = "/DEMO/CustApp/Implement/", FILES = "/DEMO/CustApp/Files/", SESSION = "CustSession";

    private final HttpServer http;
    private final JsonObject db;
    private final File files;
    private final Map<String, String> sessions = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;
    boolean verbose;

    /** 拒绝：IsSuccess false，原因放在 InnerMessage */
    static class Refusal extends RuntimeException {
        Refusal(String message) { super(message); }
    }

    private CarrierServer(int port, File data) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        files = new File(data.getAbsoluteFile().getParentFile(), "files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "carrier-stub"); t.setDaemon(true); return t; }));
        http.start();
    }

    public static CarrierServer start(int port) throws IOException {
        return new CarrierServer(port, new File(System.getProperty("stub.data", "stubs/server/carrier-data.json")));
    }

    public int port() { return http.getAddress().getPort(); }

    /** This server's address in BaseApplication.getIp() form, e.g. http://127.0.0.1:18080/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The live state (the data file's tree plus what requests recorded), for tests to read or seed. */
    public JsonObject data() { return db; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        CarrierServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 18080));
        server.verbose = true;
        System.out.println("carrier stand-in listening on " + server.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.startsWith(FILES) ? path.substring(FILES.length()) : "";
        try {
            if (path.startsWith(API)) {
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
                String text = new String(in.toByteArray(), StandardCharsets.UTF_8).trim(), json;
                synchronized (this) {
                    JsonObject reply = new JsonObject();
                    try {
                        JsonObject body = text.isEmpty() || text.equals("null") ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                        // 部分请求包成 {"parameter": {...}}（core/entity/Parameter）
                        JsonElement inner = body.get("parameter");
                        JsonElement data = answer(path.substring(API.length()), inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : body, ex);
                        put(reply, "IsSuccess", true, "InnerMessage", "");
                        reply.add("ExecuteData", data);
                    } catch (UnsupportedOperationException e) {
                        throw e;
                    } catch (RuntimeException e) {
                        put(reply, "IsSuccess", false, "InnerMessage", e instanceof Refusal ? e.getMessage() : "请求格式错误");
                    }
                    json = new Gson().toJson(reply);
                }
                if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " " + text + " -> " + json);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (name.matches("[\\w.-]+") && new File(files, name).isFile()) {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive",
                        Files.readAllBytes(new File(files, name).toPath()));
            } else {
                throw new UnsupportedOperationException("not found " + path);
            }
        } catch (UnsupportedOperationException e) {
            send(ex, 404, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    // ------------------------------------------------------------------ services

    private JsonElement answer(String service, JsonObject p, HttpExchange ex) {
        switch (service) {
            case "CustService.svc/CustLogin": {
                String code = s(p, "CustCode"), pwd = s(p, "CustPassword");
                need(!code.isEmpty() && !pwd.isEmpty(), "请输入账号和密码");
                JsonObject c = customerByCode(code);
                need(c != null, "账号" + code + "不存在");
                need(pwd.equals(s(c, "CustPassword")), "密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, s(c, "CustId"));
                ex.getResponseHeaders().add("Set-Cookie", SESSION + "=" + token + "; Path=/");
                return custModel(c);
            }
            case "CustService.svc/CustRegister": {
                String code = s(p, "CustCode");
                need(!code.isEmpty() && !s(p, "CustPassword").isEmpty(), "请输入手机号和密码");
                need(customerByCode(code) == null, "手机号" + code + "已注册");
                need(vcodeMatches(code, s(p, "VCode")), "验证码错误");
                JsonObject c = put(copy(p, new JsonObject(), "CustCode", "CustName", "CustPassword", "CustIdcard", "CustAddr"),
                        "CustId", id("C"), "CustMobile", "", "VipNo", "", "RegisterTime", now(), "InsTime", now());
                if (s(c, "CustName").isEmpty()) put(c, "CustName", code);
                list("customers").add(c);
                return custModel(c);
            }
            case "CustService.svc/CustBindMobile": {
                JsonObject c = customer(s(p, "CustId"));
                String mobile = s(p, "CustMobile");
                int op = i(p, "OpeType");
                need(op == 1 || op == 2, "操作类型错误");
                if (op == 1) {
                    need(!mobile.isEmpty(), "请输入手机号");
                    need(customerByCode(mobile) == null || customerByCode(mobile) == c, "手机号" + mobile + "已被其他账号绑定");
                    need(vcodeMatches(mobile, s(p, "VCode")), "验证码错误");
                } else {
                    need(!s(c, "CustMobile").isEmpty(), "该账号未绑定手机");
                }
                return custModel(put(c, "CustMobile", op == 1 ? mobile : "", "UpdTime", now()));
            }
            case "CustService.svc/CustBindVip": {
                JsonObject c = customer(s(p, "CustId"));
                int op = i(p, "OpeType");
                need(op == 1 || op == 2, "操作类型错误");
                String no = op == 2 && s(p, "VipNo").isEmpty() ? s(c, "VipNo") : s(p, "VipNo");
                need(!no.isEmpty(), op == 1 ? "请输入VIP账号" : "该账号未绑定VIP");
                JsonObject vip = find("contracts", "ContractNo", no);
                need(vip != null, "VIP账号" + no + "不存在");
                need(s(p, "Password").equals(s(vip, "Password")), "VIP密码错误");
                need(op == 1 || no.equals(s(c, "VipNo")), "该账号未绑定VIP" + no);
                return custModel(put(c, "VipNo", op == 1 ? no : "", "UpdTime", now()));
            }
            case "CustService.svc/CustComplain": {
                JsonObject w = waybill(s(p, "OrderNo"));
                need(!s(p, "ComplainType").isEmpty(), "请选择投诉类型");
                return add("complaints", put(copy(p, new JsonObject(), "CustId", "ComplainType", "ComplainRemark", "Score"),
                        "ComplainId", id("T"), "OrderNo", s(w, "OrderNo"), "InsTime", now()));
            }
            case "PublicService.svc/GetCustomer": {
                String no = s(p, "ContractNo").isEmpty() ? s(p, "VipNo") : s(p, "ContractNo");
                need(!no.isEmpty(), "请输入VIP合同号");
                JsonArray out = select("contracts", v -> no.equals(s(v, "ContractNo")), null);
                for (JsonElement v : out) v.getAsJsonObject().remove("Password");
                return out;
            }
            case "PublicService.svc/AppLoginIn":
                return appLoginIn(p, ex);
            case "PublicService.svc/GetHomeImage": {
                String host = ex.getRequestHeaders().getFirst("Host"), base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
                JsonArray images = select("banners", b -> true, null);
                for (JsonElement b : images) put(b.getAsJsonObject(), "ImagePath", base + s(b.getAsJsonObject(), "ImagePath"));
                JsonObject home = new JsonObject();
                home.add("ImagePathList", images);
                return home;
            }
            case "PublicService.svc/GetMobileParam":
                return select("params", r -> !"0".equals(s(r, "Active")), null);
            case "PublicService.svc/GetJoinUs":
                return select("joinUs", r -> true, "-PublishTime");
            case "PublicService.svc/SystemExceptionIns":
                return add("exceptions", put(copy(p, new JsonObject(), "UserCode", "FunctionName", "ClassName", "FromType",
                        "OperKeyword", "MachineName", "ExceptionMessage", "ExceptionType", "InnerException"),
                        "ExceptionId", id("E"), "InsTime", now()));
            case "DepartmentService.svc/GetDepartmentList": {
                String name = s(p, "DeptName"), type = s(p, "DeptType");
                return select("departments", d -> s(d, "DeptName").contains(name) && (type.isEmpty() || type.equals(s(d, "DeptType"))), null);
            }
            case "OrderService.svc/GetOrderList": {
                String custId = s(p, "CustId"), no = s(p, "OrderNo");
                need(!custId.isEmpty() || !no.isEmpty(), "请输入运单号");
                JsonObject c = custId.isEmpty() ? null : customer(custId);
                JsonArray out = select("waybills", w -> (c == null || owns(c, w)) && (no.isEmpty() || no.equalsIgnoreCase(s(w, "OrderNo"))), "-OrderDate");
                for (JsonElement w : out) w.getAsJsonObject().remove("Events");
                return out;
            }
            case "OrderService.svc/GetOrderEventTnt": {
                JsonObject w = waybill(s(p, "OrderNo"));
                JsonArray events = new JsonArray();
                for (JsonElement e : sorted(w.has("Events") ? w.getAsJsonArray("Events") : new JsonArray(), "OpeTime")) {
                    if (i(e.getAsJsonObject(), "IsPublish") == 1) events.add(e);
                }
                return events;
            }
            case "OrderService.svc/GetCodList":
                return codList(p);
            case "PreOrderService.svc/PreOrderEdit":
                return preOrderEdit(p);
            case "PreOrderService.svc/GetPreOrder": {
                String custId = customerId(p), no = s(p, "PreOrderNo");
                return select("preOrders", o -> custId.equals(s(o, "CustId")) && (no.isEmpty() || no.equals(s(o, "PreOrderNo"))), "-InsTime");
            }
            case "PreOrderService.svc/PreOrderDel": {
                JsonObject o = find("preOrders", "PreOrderId", s(p, "PreOrderId"));
                need(o != null, "预单" + s(p, "PreOrderId") + "不存在");
                need(i(o, "OrderStatus") == 0, "预单已受理，不能删除");
                list("preOrders").remove(o);
                return o;
            }
            case "PreOrderService.svc/CustConsigneeEdit": {
                String custId = customerId(p);
                need(!s(p, "Consignee").isEmpty() && !s(p, "ConsigneeMobile").isEmpty(), "请填写收货人和电话");
                JsonObject o;
                if (i(p, "OpeType") == 2) {
                    o = find("consignees", "CustConsigneeId", s(p, "CustConsigneeId"));
                    need(o != null && custId.equals(s(o, "CustId")), "收货人" + s(p, "CustConsigneeId") + "不存在");
                } else {
                    o = add("consignees", put(new JsonObject(), "CustConsigneeId", id("A"), "CustId", custId));
                }
                return copy(p, o, "Consignee", "ConsigneeMobile", "ConsigneeAddr", "DiscDeptName", "DestDeptName");
            }
            case "PreOrderService.svc/GetCustConsignee": {
                String custId = customerId(p), dest = s(p, "DiscDeptName");
                return select("consignees", o -> custId.equals(s(o, "CustId"))
                        && (dest.isEmpty() || dest.equals(s(o, "DiscDeptName")) || dest.equals(s(o, "DestDeptName"))), null);
            }
            case "PreOrderService.svc/CustConsigneeDel": {
                JsonObject o = find("consignees", "CustConsigneeId", s(p, "CustConsigneeId"));
                need(o != null, "收货人" + s(p, "CustConsigneeId") + "不存在");
                list("consignees").remove(o);
                return o;
            }
            default:
                throw new UnsupportedOperationException("no service " + service);
        }
    }

    /** AppLoginIn 承接四种请求：改密码（按登录时的会话 cookie 认人）、发验证码、加盟申请、公司信息 */
    private JsonElement appLoginIn(JsonObject p, HttpExchange ex) {
        if (p.has("newPwd")) {
            JsonObject c = null;
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION) && sessions.containsKey(kv[1])) c = find("customers", "CustId", sessions.get(kv[1]));
                }
            }
            need(c != null, "请先登录");
            need(s(p, "password").equals(s(c, "CustPassword")), "原密码错误");
            String pwd = s(p, "newPwd");
            need(!p.has("surePwd") || pwd.equals(s(p, "surePwd")), "两次输入密码不一致");
            return custModel(put(c, "CustPassword", pwd, "UpdTime", now()));
        }
        if (p.has("CustMobile")) {
            String mobile = s(p, "CustMobile");
            need(mobile.length() >= 7 && mobile.length() <= 11, "手机号码格式不正确");
            JsonObject v = find("vcodes", "CustMobile", mobile);
            put(v = v != null ? v : add("vcodes", new JsonObject()), "CustMobile", mobile,
                    "VCode", String.format("%06d", random.nextInt(1000000)), "SendTime", now());
            if (verbose) System.out.println("短信验证码 " + mobile + ": " + s(v, "VCode"));
            return put(new JsonObject(), "CustMobile", mobile, "SendTime", s(v, "SendTime"));
        }
        if (p.has("phone") || p.has("name")) {
            need(!s(p, "phone").isEmpty(), "请输入手机号");
            return add("applications", put(copy(p, new JsonObject(), "name", "phone"), "ApplyId", id("J"), "InsTime", now()));
        }
        return db.getAsJsonObject("company");
    }

    /** 代收款发放：合同下各运单的发放记录，截至 CodToCompDateEnd（含），银行取自合同 */
    private JsonElement codList(JsonObject p) {
        String no = s(p, "ContractNo"), order = s(p, "OrderNo");
        need(!no.isEmpty(), "请先绑定VIP账号");
        JsonObject vip = find("contracts", "ContractNo", no);
        need(vip != null, "VIP账号" + no + "不存在");
        String begin = day(s(p, "CodToCompDateBgn")), end = day(s(p, "CodToCompDateEnd"));
        JsonArray out = new JsonArray();
        for (JsonElement e : sorted(list("codPayouts"), "-CodToCompDate")) {
            JsonObject pay = e.getAsJsonObject(), w = find("waybills", "OrderNo", s(pay, "OrderNo"));
            String d = day(s(pay, "CodToCompDate"));
            if (w == null || !no.equals(s(w, "ContractNo")) || d.compareTo(begin) < 0 || (!end.isEmpty() && d.compareTo(end) > 0)
                    || !(order.isEmpty() || order.equalsIgnoreCase(s(w, "OrderNo")))) continue;
            double cod = num(w, "AmountCod"), fee = num(pay, "AmounCodStuff");
            out.add(put(copy(vip, copy(w, new JsonObject(), "OrderNo", "Consignee", "DiscDeptName", "BillDeptName"), "BankName", "BankAccount"),
                    "AmounCodFrt", String.format("%.2f", cod), "AmounCodStuff", String.format("%.2f", fee),
                    "AmounCod", String.format("%.2f", cod - fee), "OrderDate", s(w, "OrderDate").split(" ")[0],
                    "CodToCompDate", s(pay, "CodToCompDate")));
        }
        return out;
    }

    /** OpeType 1 新增预单（状态 0），2 按 PreOrderId 修改未受理的预单 */
    private JsonElement preOrderEdit(JsonObject p) {
        int op = i(p, "OpeType");
        String contract = s(p, "ContractNo");
        need(op == 1 || op == 2, "操作类型错误");
        need(!s(p, "DiscDeptName").isEmpty(), "请输入目的站");
        need(!s(p, "Consignee").isEmpty() && !s(p, "ConsigneeMobile").isEmpty(), "请输入收货人及电话");
        need(!s(p, "Shipper").isEmpty() && !s(p, "ShipperMobile").isEmpty(), "请输入发货人及电话");
        need(i(p, "TotalQty") > 0, "请输入货物件数");
        need(contract.isEmpty() || find("contracts", "ContractNo", contract) != null, "VIP合同号" + contract + "不存在");
        JsonObject o;
        if (op == 1) {
            o = add("preOrders", put(new JsonObject(), "PreOrderId", id("P"), "OrderStatus", 0, "InsTime", now()));
        } else {
            o = find("preOrders", "PreOrderId", s(p, "PreOrderId"));
            need(o != null && s(o, "CustId").equals(s(p, "CustId")), "预单" + s(p, "PreOrderId") + "不存在");
            need(i(o, "OrderStatus") == 0, "预单已受理，不能修改");
        }
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!e.getKey().matches("MachineName|RequestKey|OpeType|PreOrderId") && !e.getValue().isJsonNull()) o.add(e.getKey(), e.getValue());
        }
        if (s(o, "PreOrderNo").isEmpty()) put(o, "PreOrderNo", s(o, "PreOrderId"));
        return put(o, "UpdTime", now());
    }

    // ------------------------------------------------------------------ state helpers

    private JsonObject custModel(JsonObject c) {
        return put(c.deepCopy(), "IsBindMobile", s(c, "CustMobile").isEmpty() ? 0 : 1, "IsBindVip", s(c, "VipNo").isEmpty() ? 0 : 1);
    }

    /** 按账号或已绑定的手机号找客户 */
    /** The code last sent by SMS to this mobile. */
    private boolean vcodeMatches(String mobile, String vcode) {
        JsonObject v = find("vcodes", "CustMobile", mobile);
        return v != null && !vcode.isEmpty() && vcode.equals(s(v, "VCode"));
    }

    private JsonObject customerByCode(String code) {
        if (code.isEmpty()) return null;
        for (JsonElement c : list("customers")) {
            if (code.equals(s(c.getAsJsonObject(), "CustCode")) || code.equals(s(c.getAsJsonObject(), "CustMobile"))) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject customer(String custId) {
        need(!custId.isEmpty(), "请先登录");
        JsonObject c = find("customers", "CustId", custId);
        need(c != null, "客户" + custId + "不存在");
        return c;
    }

    private String customerId(JsonObject p) { return s(customer(s(p, "CustId")), "CustId"); }

    /** 客户的运单：合同号为其绑定的VIP，或发货人电话为其账号/手机 */
    private static boolean owns(JsonObject c, JsonObject w) {
        String vip = s(c, "VipNo"), mobile = s(w, "ShipperMobile");
        return (!vip.isEmpty() && vip.equals(s(w, "ContractNo")))
                || (!mobile.isEmpty() && (mobile.equals(s(c, "CustCode")) || mobile.equals(s(c, "CustMobile"))));
    }

    private JsonObject waybill(String no) {
        need(!no.isEmpty(), "请输入运单号");
        for (JsonElement w : list("waybills")) if (no.equalsIgnoreCase(s(w.getAsJsonObject(), "OrderNo"))) return w.getAsJsonObject();
        throw new Refusal("运单号" + no + "不存在");
    }

    private JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject add(String name, JsonObject row) {
        list(name).add(row);
        return row;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonElement o : list(name)) if (!value.isEmpty() && value.equals(s(o.getAsJsonObject(), key))) return o.getAsJsonObject();
        return null;
    }

    /** 过滤后的副本；sortKey 前加 "-" 为倒序 */
    private JsonArray select(String name, Predicate<JsonObject> keep, String sortKey) {
        JsonArray out = new JsonArray();
        for (JsonElement o : list(name)) if (keep.test(o.getAsJsonObject())) out.add(o.deepCopy());
        return sortKey == null ? out : sorted(out, sortKey);
    }

    private static JsonArray sorted(JsonArray in, String sortKey) {
        String key = sortKey.replace("-", "");
        List<JsonElement> items = new ArrayList<>();
        in.forEach(items::add);
        Comparator<JsonElement> byKey = Comparator.comparing(e -> s(e.getAsJsonObject(), key));
        items.sort(sortKey.startsWith("-") ? byKey.reversed() : byKey);
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k));
        return to;
    }

    /** put(o, key1, value1, key2, value2, ...) */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static double num(JsonObject o, String key) {
        return s(o, key).isEmpty() ? 0 : Double.parseDouble(s(o, key));
    }

    private static int i(JsonObject o, String key) { return (int) num(o, key); }

    /** 日期的 yyyyMMdd 数字，便于比较 */
    private static String day(String date) {
        String digits = date.replaceAll("\\D", "");
        return digits.length() > 8 ? digits.substring(0, 8) : digits;
    }

    private static void need(boolean ok, String reason) {
        if (!ok) throw new Refusal(reason);
    }

    private String id(String prefix) { return prefix + (++seq); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
