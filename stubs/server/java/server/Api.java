/*
 * Stand-in for the app's server, which can't be had: its endpoints, worked out from the app's
 * callers (who sends which parameters, which bean reads the reply) and run on the stored records.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

import static server.Store.str;

/**
 * The endpoints under {@code <base>api/}. Envelopes:
 * <ul>
 * <li>R: {@code {"Result":"1","msg":..,"count":<all matches>,"rows":[<one page>]}}; the list is
 *     always the last key and the only array outside it, because several screens cut the list out
 *     of the raw text from the first '[' to the last ']'. Error: {@code {"Result":"0","msg":..}}.</li>
 * <li>D (detail / one object): {@code {"Result":"1","msg":.., <the record's fields>}}.</li>
 * <li>C (radar feeds, read by RobotModel/ZhaoQiYeModel/HomeModel/ZhaoTouBiaoModel):
 *     {@code {"code":0,"msg":"success","total":N,"count":<left after this page>,"data":[..]}};
 *     the callers take code 0 as success.</li>
 * </ul>
 * Paging: pageNum(or pageNo)/pageSize (1-based); skip/limit where skip is a page index (0, 1, 2..)
 * except for searchCompanies and recommendProducts, where it is an offset; start/length. Without
 * paging parameters the whole list is returned. "@garden" below means: records of the garden
 * (park) the user (userid) has joined; a user who has joined none gets Result "0".
 * "mine" means records whose userid is the caller's. Lists are newest first.
 */
final class Api {
    interface Handler {
        JsonObject handle(Req q);
    }

    /** Ends a request with {"Result":"0","msg":message}. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    private static final Set<String> ANY = Set.of("", "全部", "全国", "不限", "-1", "行业不限", "地区不限", "null", "undefined");
    private static final Set<String> META = Set.of("id", "_id", "accessToken", "sign", "timestamp", "loginType", "reqSerialNum",
            "user_id", "pageNum", "pageNo", "pageSize", "skip", "limit", "start", "length");

    final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Store s;
    private final String base;

    Api(Store store, String baseUrl) {
        s = store;
        base = baseUrl;
        register();
    }

    private void on(Handler h, String... names) {
        for (String n : names) routes.put(n, h);
    }

    private void register() {
        // (1)(2) accounts: login / loginValidation (loginName, password, loginType 1 password,
        // 2 sms code, 3 guest; imei), wxLogin (wxid, wxname, wxphoto, imei), sms (phoneNumber,
        // templatecode 1 register / 2 reset password / 3 login), userTest (phone), userRegister
        // (phone, password, imei, eninvite), forgetPassword (phone, password, code),
        // regRemarkList (type: 1 service agreement, 2 privacy, 3 start-up ads).
        on(this::login, "loginValidation", "login");
        on(this::wxLogin, "wxLogin");
        on(this::sms, "sms");
        on(this::userTest, "userTest");
        on(this::register, "userRegister");
        on(this::resetPassword, "forgetPassword");
        on(q -> rows(q, select(q, "remarks", "type")), "regRemarkList");

        // (3) park home (userid): garden info (D), join (yqid) / exit, unread notice count (D+count),
        // lists (R, pageNum/pageSize).
        on(this::gardenInfo, "getUserYq", "getCloudStatus", "getUserYqInfos");
        on(q -> rows(q, select(q, "gardens")), "getGardenList", "getYqInfos");
        on(this::joinGarden, "getJoinGarden");
        on(this::exitGarden, "getExitGarden");
        on(this::noticeCount, "getNoticeCount");
        on(q -> rows(q, select(q, "notices", "@garden", "+read")), "getNoticeList", "getYqNotice");
        on(q -> rows(q, select(q, "supplies", "@garden", "+read")), "getGxList", "getAllBusiness", "getAllBusinessAlt");
        on(q -> rows(q, select(q, "houses", "@garden")), "getFwList", "getAllHousesAlt");
        on(q -> rows(q, select(q, "companies", "@garden")), "getYqDynamicList");
        on(q -> rows(q, select(q, "reads", "@garden")), "getMyReadList", "getAllYqPolicy");
        on(q -> rows(q, select(q, "news", "@garden", "+read")), "getZsNewsList");

        // (4) park content
        on(q -> {   // the app percent-encodes the name itself before the form encoding
            if (q.has("bcname")) q.p.put("bcname", java.net.URLDecoder.decode(q.get("bcname"), java.nio.charset.StandardCharsets.UTF_8));
            return rows(q, select(q, "companies", "@garden", "bcname~bcname"));
        }, "getNewYqCompany");
        on(q -> detail(q, "companies", "comid"), "companyInfosDetail");
        on(q -> rows(q, select(q, "activities", "@garden")), "activityNoticeList");
        on(q -> rows(q, select(q, "policies", "@garden", "types")), "getYqPushInfo", "policyList");
        on(q -> rows(q, select(q, "resources", "@garden", "type")), "getAllYqResource");
        on(q -> detail(q, "resources", "id"), "newResourceDetail");
        on(q -> rows(q, select(q, "lectures", "@garden")), "getYqLectures");
        on(q -> rows(q, select(q, "orgServices", "@garden")), "orgServiceList");
        on(q -> detail(q, "resources", "id"), "orgRecruitDetail");
        on(q -> rows(q, select(q, "publishers", "mine", "types")), "getYqPublisher");
        on(q -> delete(q, "publishers"), "deletePublisher");
        on(q -> save(q, "publishers", "title"), "savePublisher");
        on(q -> save(q, "reads", "title"), "saveRead");
        on(q -> delete(q, "reads"), "deleteYqBusiness");
        on(q -> rows(q, select(q, "supplies", "mine", "+read")), "getMyGXList", "myGxList");
        on(q -> rows(q, select(q, "houses", "mine")), "getHouse");
        on(q -> save(q, "houses", "name"), "saveHouseDetail");
        on(q -> delete(q, "houses"), "deleteHouse");
        on(q -> {   // a new booking: unhandled, at the time it is made
            q.p.put("status", "0");
            q.p.put("times", Store.now());
            return save(q, "orders", "content");
        }, "saveOrder");
        on(q -> rows(q, select(q, "orders", "mine")), "myOrderList");
        on(q -> bump(q, "news", "id"), "getNewsClick");
        on(q -> bump(q, "lectures", "id"), "lectureClicksSave");
        on(q -> bump(q, "lectures", "lectureid"), "getLectureClick");

        // (4) the user: integral, invite info, company info, push setting, app version
        on(this::integral, "getIntegral");
        on(q -> userReply(me(q), "查询成功"), "userEndDate");
        on(this::readStatus, "getReadStatus");
        on(this::company, "getCompany");
        on(this::saveInformation, "saveInformation");
        on(this::information, "myInformationList");
        on(q -> rows(q, infoPairs(q, "followcompanyid", "followcompany", "companyid", "companyname")), "followCompanyList");
        on(q -> rows(q, infoPairs(q, "keywordid", "keyword", "nameid", "name")), "followKeyList", "myKeywords");
        on(this::saveUserType, "saveUserType");
        on(this::appVersion, "oaNotify");

        // (4) radar: business circle (R), its favourites / likes / messages
        on(q -> rows(q, select(q, "businesses", "types", "name~*", "+biz")), "getAllBusinessList");
        on(q -> delete(q, "businesses"), "deleteBusiness");
        on(q -> one(ok("查询成功"), "SjldbusinessNum", s.records("businesses").size()), "businessCount");
        on(q -> rows(q, select(q, "switches")), "openDetail");
        on(q -> mark(q, "collections", "已收藏"), "saveBusinessCollection");
        on(q -> unmark(q, "collections", "未收藏"), "deleteBusinessCollection", "cancelSubjectFollow");
        on(q -> mark(q, "likes", "已点赞"), "saveYqTopAndStep");
        on(this::sendMessage, "saveBusinessLinkDetail");
        on(q -> rows(q, select(q, "businessLinks", "linkid=me")), "newBusinessLink");
        on(this::readMessage, "markBusinessLinkRead");
        on(q -> delete(q, "businessLinks"), "deleteBusinessLink");
        on(this::saveBusiness, "saveBusiness");

        // (4) radar feeds (C, user_id + skip/limit)
        on(q -> feed(q, having(q, inRegion(q, select(q, "enterprises", "industry~*", "label~*")))), "businessList");
        on(q -> highlighted(q, feed(q, having(q, inRegion(q, select(q, "enterprises", "industry~*", "label~*", "q~*"))))), "businessSearch");
        on(q -> feed(q, select(q, "radarNews", "type==双创活动")), "doubleActivitiesList");
        on(q -> feed(q, select(q, "radarNews", "type==金融资讯")), "financialList");
        on(q -> feed(q, select(q, "investments", "location~*", "industry~*")), "findMoneyRecommend");
        on(q -> feed(q, select(q, "services", "servertype~*")), "getServiceList");
        on(q -> feed(q, select(q, "services", "mine")), "enterprisePubInfo");
        on(q -> feed(q, select(q, "products", "type==机器人", "use~*", "location~*")), "robotProductList");
        on(q -> feed(q, select(q, "radarNews", "type==行业资讯", "use~*", "location~*")), "industryList");
        on(q -> feed(q, select(q, "products", "mine")), "robotProductPubInfo");
        on(q -> bigDelete(q, "services"), "enterprisePublish");
        on(q -> bigDelete(q, "products"), "robotProductPublish");
        on(q -> feed(q, subscribed(q, select(q, "tenders"))), "biddingsSubscribe");
        on(q -> feed(q, select(q, "tenders", "location~*", "industry~*")), "HTTP_zhaoTouBiao");   // the older tender list (GET filters)
        on(q -> feed(q, subscribed(q, policies(q, select(q, "policyNews")))), "policySubscribe");
        on(q -> feed(q, select(q, "policyNews", "keywords~*", "industry~*", "area~*")), "recommendSlideDown");
        on(q -> q.has("pageNum") ? recommended(q)
                : feed(q, select(q, "policyNews", "industry~*", "location~*", "classify~*")), "indexRecommend");
        on(q -> rows(q, select(q, "policyNews", "parktype~*")), "industrial");
        for (String ch : new String[]{"local", "park_news", "industry", "technology", "invest", "exhibition"})
            on(q -> feed(q, select(q, "policyNews", "channel==" + ch, "industry~*", "location~*", "parktype~parktype")), ch + "/newest");
        on(q -> rows(q, select(q, "hotWords", "types")), "hotWorld", "userHotWorld");
        on(this::portrait, "userPortraitList");
        on(q -> rowsAs(q, select(q, "productTags", "q~name"), "products", true), "recommendProducts");
        on(q -> rowsAs(q, select(q, "companyTags", "q~name", "industry~*"), "companies", true), "searchCompanies");

        // (4) subscriptions (keywords): types 5 = policy keywords, others tender keywords
        on(q -> rows(q, select(q, "keywords", "mine", "types")), "tenderKeyword");
        on(q -> save(q, "keywords", "keyword"), "saveKeyword", "saveTenderKeyword");
        on(q -> delete(q, "keywords"), "deleteKeyword", "deleteTenderKeyword");

        // (4) finance: banks, bank products, applications
        on(q -> rows(q, select(q, "banks", "bankname~bankName")), "financeBankAlt");
        on(q -> rows(q, select(q, "bankProducts", "productName~productName")), "financeProductList");
        on(this::financeProducts, "getAllFinanceProducts");
        on(q -> rows(q, select(q, "bankProducts", "mine")), "bankProductList");
        on(q -> detail(q, "bankProducts", "id"), "financeProductDetail");
        on(q -> delete(q, "bankProducts"), "deleteFinanceProduct");
        on(this::financeApply, "saveFinanceApply");
        on(this::isMyApply, "isMyApply");
        on(q -> save(q, "bankProducts", "productName"), "saveFinanceProduct");
        on(q -> save(q, "claims", "bankid"), "saveClaim");

        // (5) park supply and demand: publish / edit (id, title, content, lable, type) and delete
        on(q -> save(q, "supplies", "title"), "saveGx");
        on(q -> delete(q, "supplies"), "deleteGx");

        // (15) micro-classes of the small-class code (that app's envelope, see microReply): a
        // teacher's list (masteruserid, PageIndex 1-based, 10 a page), delete (id), publish (id).
        on(this::microClassList, "MicroClass/GetTeacherList");
        on(q -> microClassChange(q, false), "MicroClass/DeleteArcitle");
        on(q -> microClassChange(q, true), "MicroClass/PublishArticle");

        // (14) the older screens' paths (utils.Constant: each path is the URL method's name),
        // answered as the current path that does the same work
        alias("getYqDynamicList", "POST_GARDEN_YQDT_new");
        alias("getMyGXList", "POST_MY_GXLSITALL");
        alias("getHouse", "POST_GARDEN_MY_FWLSITALL");
        alias("newResourceDetail", "POST_GARDEN_QYSERVICE_DETAIL_NEW");
        alias("indexRecommend", "HTTP_Business_TuiJian");
    }

    static JsonObject run(Handler h, Req q) {
        try {
            return h.handle(q);
        } catch (Fail f) {
            return fail(f.getMessage());
        }
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", "1");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", "0");
        o.addProperty("msg", msg);
        return o;
    }

    // ---- selecting, paging, replying ----

    /**
     * The records of a collection that pass every spec, copied for output. Specs: "k" (parameter
     * k equals field k), "k~f" (field f contains parameter k; f "*" = anywhere in the record),
     * "f==v" (field f is v), "f=me" (field f is the caller's id), "mine" (= "userid=me"),
     * "@garden" (the caller's garden), "+read" (adds readFlag "1"/"0" for the caller), "+biz"
     * (adds like/favourite counts and flags). Parameters that are empty or "全部"/"不限"/"-1" filter
     * nothing; an array field matches when it holds the value.
     */
    private List<JsonObject> select(Req q, String coll, String... specs) {
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        Set<String> flags = new HashSet<>();
        for (String spec : specs) {
            if (spec.startsWith("+")) {
                flags.add(spec);
            } else if (spec.equals("@garden")) {
                JsonObject u = s.user(q.uid());
                if (u == null) continue;   // no caller named: the whole list
                String yq = str(u, "yqid");
                if (yq.isEmpty()) throw new Fail("您还未入驻园区");
                tests.add(r -> yq.equals(str(r, "yqid")));
            } else if (spec.equals("mine") || spec.endsWith("=me")) {
                String field = spec.equals("mine") ? "userid" : spec.substring(0, spec.length() - 3);
                String uid = q.uid();
                tests.add(r -> !uid.isEmpty() && uid.equals(str(r, field)));
            } else if (spec.contains("==")) {
                String[] kv = spec.split("==", 2);
                tests.add(r -> matches(r.get(kv[0]), kv[1]));
            } else if (spec.contains("~")) {
                String[] kf = spec.split("~", 2);
                String v = q.get(kf[0]);
                if (ANY.contains(v)) continue;
                if (kf[1].equals("*")) {
                    List<String> words = words(v);
                    tests.add(r -> words.stream().anyMatch(w -> r.toString().contains(w)));
                } else {
                    tests.add(r -> str(r, kf[1]).contains(v));
                }
            } else {
                String v = q.get(spec);
                if (ANY.contains(v)) continue;
                tests.add(r -> matches(r.get(spec), v));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.records(coll)) {
            if (tests.stream().allMatch(t -> t.test(r))) out.add(out(r, q, flags));
        }
        out.sort(Comparator.comparing((JsonObject r) -> str(r, "createDate")).reversed());   // newest first
        return out;
    }

    private static boolean matches(JsonElement field, String v) {
        if (field == null || field.isJsonNull()) return false;
        if (field.isJsonArray()) {
            for (JsonElement e : field.getAsJsonArray()) if (e.isJsonPrimitive() && v.equals(e.getAsString())) return true;
            return false;
        }
        return field.isJsonPrimitive() && v.equals(field.getAsString());
    }

    private static List<String> words(String v) {
        List<String> out = new ArrayList<>();
        for (String w : v.split("[,，;；\\s|\\[\\]\"-]+")) if (!w.isEmpty() && !ANY.contains(w)) out.add(w);
        return out;
    }

    /** A copy of a record for a reply: no password, picture/page paths made absolute, flags added. */
    private JsonObject out(JsonObject r, Req q, Set<String> flags) {
        JsonObject c = absolute(r.deepCopy()).getAsJsonObject();
        c.remove("password");
        String id = str(r, "id").isEmpty() ? str(r, "_id") : str(r, "id");
        String uid = q == null ? "" : q.uid();
        if (flags.contains("+read")) c.addProperty("readFlag", s.isRead(uid, id) ? "1" : "0");
        if (flags.contains("+biz")) {
            List<JsonObject> likes = s.findAll("likes", "tender", id), favs = s.findAll("collections", "tender", id);
            c.addProperty("dzcount", likes.size());
            c.addProperty("isdz", likes.stream().anyMatch(l -> uid.equals(str(l, "userid"))) ? 1 : 0);
            c.addProperty("sccount", favs.size());
            c.addProperty("issc", favs.stream().anyMatch(l -> uid.equals(str(l, "userid"))) ? 1 : 0);
        }
        return c;
    }

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("pages/") || v.startsWith("userfiles/")) return new com.google.gson.JsonPrimitive(base + v);
        }
        return e;
    }

    /** [from, to) of the page asked for among n records. */
    private static int[] range(Req q, int n, boolean skipIsOffset) {
        int from = 0, size = n;
        if (q.has("pageNum") || q.has("pageNo")) {
            size = q.num("pageSize", 10);
            from = (Math.max(1, q.num(q.has("pageNum") ? "pageNum" : "pageNo", 1)) - 1) * size;
        } else if (q.has("skip") || q.has("limit")) {
            size = q.num("limit", 10);
            from = skipIsOffset ? q.num("skip", 0) : q.num("skip", 0) * size;
        } else if (q.has("start")) {
            from = q.num("start", 0);
            size = q.num("length", n);
        }
        from = Math.max(0, Math.min(from, n));
        return new int[]{from, Math.max(from, Math.min(n, from + Math.max(0, size)))};
    }

    private static JsonObject rows(Req q, List<JsonObject> all) {
        return rowsAs(q, all, "rows", false);
    }

    private static JsonObject rowsAs(Req q, List<JsonObject> all, String key, boolean skipIsOffset) {
        int[] r = range(q, all.size(), skipIsOffset);
        JsonObject o = ok("查询成功");
        o.addProperty("count", all.size());
        JsonArray a = new JsonArray();
        for (int i = r[0]; i < r[1]; i++) a.add(all.get(i));
        o.add(key, a);
        return o;
    }

    private static JsonObject feed(Req q, List<JsonObject> all) {
        int[] r = range(q, all.size(), false);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.addProperty("total", all.size());
        o.addProperty("count", all.size() - r[1]);
        JsonArray a = new JsonArray();
        for (int i = r[0]; i < r[1]; i++) a.add(all.get(i));
        o.add("data", a);
        return o;
    }

    /** Adds the fields of rec to o (after Result and msg). */
    private static JsonObject flat(JsonObject o, JsonObject rec) {
        for (Map.Entry<String, JsonElement> e : rec.entrySet())
            if (!e.getKey().equals("Result") && !e.getKey().equals("msg")) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** o with rows [{key: value}]. */
    private static JsonObject one(JsonObject o, String key, Object value) {
        JsonObject row = new JsonObject();
        if (value instanceof Number) row.addProperty(key, (Number) value);
        else row.addProperty(key, String.valueOf(value));
        JsonArray a = new JsonArray();
        a.add(row);
        o.add("rows", a);
        return o;
    }

    private JsonObject detail(Req q, String coll, String idKey) {
        JsonObject r = s.find(coll, q.get(idKey));
        if (r == null) throw new Fail("记录不存在");
        return flat(ok("查询成功"), out(r, q, Set.of()));
    }

    /**
     * Saves the request's parameters as a record: a new one when no id is sent, else the stored
     * record with that id is updated. A field that holds an array in the collection's records is
     * split on commas. The record gets the caller's userid and garden (yqid) when it has none.
     */
    private JsonObject save(Req q, String coll, String required) {
        if (!q.has(required)) throw new Fail("请填写" + LABELS.getOrDefault(required, required));
        JsonObject r = s.find(coll, q.get("id"));
        if (q.has("id") && r == null) throw new Fail("记录不存在");
        boolean fresh = r == null;
        if (fresh) r = new JsonObject();
        for (Map.Entry<String, String> e : q.p.entrySet())
            if (!META.contains(e.getKey())) r.add(e.getKey(), s.coerce(coll, e.getKey(), e.getValue().trim()));
        if (!q.uid().isEmpty()) r.addProperty("userid", q.uid());
        JsonObject u = s.user(q.uid());
        boolean perGarden = s.records(coll).stream().anyMatch(x -> x.has("yqid"));
        if (perGarden && str(r, "yqid").isEmpty() && u != null && !str(u, "yqid").isEmpty()) r.addProperty("yqid", str(u, "yqid"));
        r.addProperty("updateDate", Store.now());
        if (fresh) s.add(coll, r);
        JsonObject o = ok(fresh ? "保存成功" : "修改成功");
        o.addProperty("id", str(r, "id"));
        return o;
    }

    private static final Map<String, String> LABELS = Map.of("title", "标题", "name", "标题", "content", "内容", "keyword", "关键词");

    private JsonObject delete(Req q, String coll) {
        JsonObject r = s.find(coll, q.get("id"));
        if (r == null) throw new Fail("记录不存在或已删除");
        if (q.has("userid") && !str(r, "userid").isEmpty() && !q.get("userid").equals(str(r, "userid")))
            throw new Fail("只能删除自己发布的内容");
        s.remove(coll, q.get("id"));
        return ok("删除成功");
    }

    /** Deletion of a radar publication: the callers take code 415 as "deleted". */
    private JsonObject bigDelete(Req q, String coll) {
        JsonObject o = new JsonObject();
        JsonObject r = s.find(coll, q.get("id"));
        boolean own = r != null && (str(r, "userid").isEmpty() || str(r, "userid").equals(q.uid()));
        if (own) s.remove(coll, q.get("id"));
        o.addProperty("code", own ? 415 : r == null ? 404 : 403);
        o.addProperty("msg", own ? "删除成功" : r == null ? "记录不存在" : "只能删除自己发布的内容");
        return o;
    }

    /** Counts one more click on a record. */
    private JsonObject bump(Req q, String coll, String idKey) {
        JsonObject r = s.find(coll, q.get(idKey));
        if (r == null) throw new Fail("记录不存在");
        int clicks = 0;
        try {
            clicks = Integer.parseInt(str(r, "clicks"));
        } catch (NumberFormatException ignored) {
        }
        r.addProperty("clicks", String.valueOf(clicks + 1));
        JsonObject o = ok("操作成功");
        o.addProperty("clicks", String.valueOf(clicks + 1));
        return o;
    }

    /** Keeps only records that match the JSON body's subscription list (keys, del, area, type). */
    private List<JsonObject> subscribed(Req q, List<JsonObject> all) {
        JsonArray subs = q.json.has("subscribe") && q.json.get("subscribe").isJsonArray() ? q.json.getAsJsonArray("subscribe") : new JsonArray();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) {
            String text = r.toString();
            boolean pass = anyWord(text, str(q.json, "bidding_type")) && anyWord(text, str(q.json, "industry"))
                    && anyWord(text, str(q.json, "area"));
            boolean sub = subs.size() == 0;
            for (JsonElement e : subs) {
                if (!e.isJsonObject()) continue;
                JsonObject m = e.getAsJsonObject();
                List<String> del = words(str(m, "del"));
                sub |= anyWord(text, str(m, "keys") + " " + str(m, "keyword"))
                        && del.stream().noneMatch(text::contains)
                        && anyWord(text, str(m, "area")) && anyWord(text, str(m, "bidding_type"))
                        && anyWord(text, str(m, "category")) && anyWord(text, str(m, "department"));
            }
            if (pass && sub) out.add(r);
        }
        return out;
    }

    /**
     * The policy page's records: the policies and notices (type 政策 / 通知; not the other
     * channels' news) of the level area_level names: 国家级 地区 全国, 省级 a province, 市级 a city.
     */
    private static List<JsonObject> policies(Req q, List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) {
            String region = str(r.getAsJsonObject("properties"), "地区");
            String level = region.isEmpty() || region.equals("全国") ? "国家级" : region.endsWith("省") ? "省级" : "市级";
            if (Set.of("政策", "通知").contains(str(r, "type")) && (!q.has("area_level") || q.get("area_level").equals(level))) out.add(r);
        }
        return out;
    }

    /** True when v names nothing, or one of its words occurs in text ("320500-苏州市" has two). */
    private static boolean anyWord(String text, String v) {
        List<String> ws = words(v.replace('-', ' '));
        return ws.isEmpty() || ws.stream().anyMatch(text::contains);
    }

    // ---- accounts ----

    private JsonObject me(Req q) {
        JsonObject u = s.user(q.uid());
        if (u == null) throw new Fail("用户不存在，请重新登录");
        return u;
    }

    private static boolean guest(JsonObject u) {
        return Store.GUEST_ID.equals(str(u, "id")) || "1".equals(str(u, "guest"));
    }

    /** The user's fields (no password) with userid, and modelid / yqname of the joined garden. */
    private JsonObject userReply(JsonObject u, String msg) {
        JsonObject o = ok(msg);
        o.addProperty("userid", str(u, "id"));
        flat(o, out(u, null, Set.of()));
        JsonObject g = s.find("gardens", str(u, "yqid"));
        o.addProperty("modelid", g == null ? "0" : str(g, "modelid"));
        o.addProperty("yqname", g == null ? "" : str(g, "yqname"));
        return o;
    }

    private JsonObject login(Req q) {
        String type = q.get("loginType"), name = q.get("loginName"), pw = q.get("password");
        if ("3".equals(type)) {
            JsonObject g = s.user(Store.GUEST_ID);
            if (g == null) throw new Fail("游客账号不可用");
            return userReply(g, "游客登录成功");
        }
        if (name.isEmpty()) throw new Fail("请输入手机号");
        JsonObject u = s.user(name);
        if (u == null || guest(u)) throw new Fail("该手机号未注册");
        if ("2".equals(type)) {
            if (pw.isEmpty() || !pw.equals(s.lastSmsCode(name))) throw new Fail("验证码错误或已失效");
        } else if (pw.isEmpty()) {
            throw new Fail("请输入密码");
        } else if (!pw.equals(str(u, "password"))) {
            throw new Fail("密码错误");
        }
        if (q.has("imei")) u.addProperty("imei", q.get("imei"));
        u.addProperty("lastLogin", Store.now());
        return userReply(u, "登录成功");
    }

    private JsonObject newUser(String phone, String password, String named) {
        JsonObject u = new JsonObject();
        u.addProperty("id", Store.newId());
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("named", named);
        for (String k : new String[]{"url", "inviter", "areacode", "imei", "yqid", "companyname", "department"}) u.addProperty(k, "");
        u.addProperty("enable", "1");
        u.addProperty("invite", Store.randomCode(6));
        u.addProperty("modelid", "0");
        u.addProperty("isleave", "0");
        u.addProperty("isexpert", "0");
        u.addProperty("integral", "0");
        u.addProperty("comintegral", "0");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        u.addProperty("endate", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        return u;
    }

    private JsonObject wxLogin(Req q) {
        String wxid = q.get("wxid");
        if (wxid.isEmpty()) throw new Fail("微信授权失败");
        JsonObject u = s.findBy("users", "wxid", wxid);
        if (u == null) {
            u = newUser("", "", q.has("wxname") ? q.get("wxname") : "微信用户");
            u.addProperty("wxid", wxid);
            u.addProperty("wxphoto", q.get("wxphoto"));
            s.add("users", u);
        }
        if (q.has("imei")) u.addProperty("imei", q.get("imei"));
        return userReply(u, "登录成功");
    }

    private static String phoneOf(Req q) {
        return q.has("phoneNumber") ? q.get("phoneNumber") : q.get("phone");
    }

    private JsonObject sms(Req q) {
        String phone = phoneOf(q), template = q.get("templatecode");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
        JsonObject u = s.user(phone);
        if ("1".equals(template) && u != null) throw new Fail("该手机号已注册");
        if (("2".equals(template) || "3".equals(template)) && u == null) throw new Fail("该手机号未注册");
        String code = s.newSmsCode(phone);
        if (code == null) {
            JsonObject o = ok("验证码已发送，请稍后再试");
            o.addProperty("Result", "2");
            return o;
        }
        JsonObject o = ok("验证码发送成功");
        // a reset code goes to the phone alone (here, the console), never to the one who asks
        if ("2".equals(template)) System.out.println("[stub] sms to " + phone + ": " + code);
        else o.addProperty("code", code);
        o.addProperty("phone", phone);
        o.addProperty("userid", u == null ? "" : str(u, "id"));
        o.addProperty("url", "");
        return o;
    }

    private JsonObject userTest(Req q) {
        String phone = phoneOf(q);
        if (phone.isEmpty()) throw new Fail("请输入手机号");
        JsonObject u = s.user(phone);
        if (u == null) throw new Fail("该手机号未注册");
        JsonObject o = ok("该手机号已注册");
        o.addProperty("userid", str(u, "id"));
        o.addProperty("phone", phone);
        return o;
    }

    private JsonObject register(Req q) {
        String phone = phoneOf(q), pw = q.get("password"), invite = q.get("eninvite");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
        if (s.user(phone) != null) throw new Fail("该手机号已注册");
        if (pw.length() < 6 || pw.length() > 12) throw new Fail("密码长度为6-12位");
        String code = q.has("code") ? q.get("code") : q.get("verifyCode");
        if (!code.isEmpty() && !code.equals(s.lastSmsCode(phone))) throw new Fail("验证码有误");
        JsonObject inviter = invite.isEmpty() ? null : s.findBy("users", "invite", invite.toUpperCase(Locale.ROOT));
        if (!invite.isEmpty() && inviter == null) throw new Fail("邀请码无效");
        JsonObject u = newUser(phone, pw, "用户" + phone.substring(7));
        u.addProperty("imei", q.get("imei"));
        if (inviter != null) {
            u.addProperty("inviter", str(inviter, "named"));
            int pts = str(inviter, "integral").matches("\\d+") ? Integer.parseInt(str(inviter, "integral")) : 0;
            inviter.addProperty("integral", String.valueOf(pts + 10));   // invite reward
        }
        s.add("users", u);
        return userReply(u, "注册成功");
    }

    private JsonObject resetPassword(Req q) {
        String phone = phoneOf(q), pw = q.get("password");
        JsonObject u = s.user(phone);
        if (u == null || guest(u)) throw new Fail("该手机号未注册");
        if (!q.has("code") || !q.get("code").equals(s.lastSmsCode(phone))) throw new Fail("验证码有误");
        if (pw.length() < 6 || pw.length() > 12) throw new Fail("密码长度为6-12位");
        u.addProperty("password", pw);
        return ok("密码修改成功");
    }

    // ---- gardens ----

    private JsonObject garden(JsonObject u) {
        JsonObject g = s.find("gardens", str(u, "yqid"));
        if (g == null) throw new Fail("您还未入驻园区");
        return g;
    }

    private JsonObject gardenInfo(Req q) {
        JsonObject g = garden(me(q));
        JsonObject o = flat(ok("查询成功"), out(g, q, Set.of()));
        o.addProperty("yqid", str(g, "id"));
        return o;
    }

    private JsonObject joinGarden(Req q) {
        JsonObject u = me(q);
        if (guest(u)) throw new Fail("请先登录后再入驻园区");
        JsonObject g = s.find("gardens", q.get("yqid"));
        if (g == null) throw new Fail("园区不存在");
        u.addProperty("yqid", str(g, "id"));
        u.addProperty("joindate", Store.now());
        JsonObject o = ok("入驻成功");
        o.addProperty("yqid", str(g, "id"));
        o.addProperty("yqname", str(g, "yqname"));
        o.addProperty("modelid", str(g, "modelid"));
        return o;
    }

    private JsonObject exitGarden(Req q) {
        JsonObject u = me(q);
        garden(u);
        u.addProperty("yqid", "");
        return ok("退出成功");
    }

    private JsonObject noticeCount(Req q) {
        JsonObject u = me(q), g = garden(u);
        long unread = s.findAll("notices", "yqid", str(g, "id")).stream().filter(n -> !s.isRead(str(u, "id"), str(n, "id"))).count();
        JsonObject o = flat(ok("查询成功"), out(g, q, Set.of()));
        o.addProperty("count", String.valueOf(unread));
        return o;
    }

    // ---- the user's own data ----

    private JsonObject integral(Req q) {
        JsonObject u = me(q);
        String uid = str(u, "id");
        long unread = s.findAll("businessLinks", "linkid", uid).stream().filter(m -> !"1".equals(str(m, "isread"))).count();
        JsonObject o = ok("查询成功");
        o.addProperty("userintegral", str(u, "integral"));
        o.addProperty("comintegral", str(u, "comintegral"));
        o.addProperty("SjldbuslinkNum", String.valueOf(unread));
        return o;
    }

    private JsonObject readStatus(Req q) {
        if (str(me(q), "yqid").isEmpty()) throw new Fail("您还未入驻园区");
        return ok("已开通");
    }

    private JsonObject info(JsonObject u) {
        return s.findBy("infos", "userid", str(u, "id"));
    }

    private JsonObject company(Req q) {
        JsonObject u = me(q), info = info(u);
        JsonObject o = ok("查询成功");
        String name = info == null ? "" : str(info, "companyname");
        o.addProperty("companyname", name.isEmpty() ? str(u, "companyname") : name);
        return o;
    }

    /** Saves the caller's company info (one record per user in "infos"). */
    private JsonObject saveInformation(Req q) {
        JsonObject u = me(q), info = info(u);
        if (info == null) info = s.add("infos", new JsonObject());
        // step 1 saves the whole profile, step 2 the keywords, step 3 the followed companies; the
        // app percent-encodes the text fields itself before the form encoding
        String step = q.get("step");
        Set<String> only = "2".equals(step) ? Set.of("keywordid", "keyword")
                : "3".equals(step) ? Set.of("followcompanyid", "followcompany", "companytype") : null;
        for (Map.Entry<String, String> e : q.p.entrySet())
            if (!META.contains(e.getKey()) && (only == null || only.contains(e.getKey())))
                info.addProperty(e.getKey(), java.net.URLDecoder.decode(e.getValue(), java.nio.charset.StandardCharsets.UTF_8).trim());
        info.addProperty("userid", str(u, "id"));
        info.addProperty("updateDate", Store.now());
        if (only == null && q.has("companyname")) u.addProperty("companyname", str(info, "companyname"));
        return ok("保存成功");
    }

    private JsonObject information(Req q) {
        JsonObject info = info(me(q));
        if (info == null) throw new Fail("暂无企业信息");
        return flat(ok("查询成功"), out(info, q, Set.of()));
    }

    /** Rows {idKey, nameKey} from two comma lists of the caller's company info. */
    private List<JsonObject> infoPairs(Req q, String idsField, String namesField, String idKey, String nameKey) {
        JsonObject info = info(me(q));
        List<JsonObject> out = new ArrayList<>();
        if (info == null) return out;
        String[] ids = str(info, idsField).split("[,，]"), names = str(info, namesField).split("[,，]");
        String[] types = str(info, "companytype").split("[,，]");   // the followed companies' kinds
        for (int i = 0; i < Math.max(ids.length, names.length); i++) {
            String id = i < ids.length ? ids[i].trim() : "", name = i < names.length ? names[i].trim() : "";
            if (id.isEmpty() && name.isEmpty()) continue;
            JsonObject r = new JsonObject();
            r.addProperty(idKey, id);
            r.addProperty(nameKey, name);
            r.addProperty("followttime", str(info, "updateDate"));
            if (idsField.equals("followcompanyid")) r.addProperty("companytype", i < types.length ? types[i].trim() : "");
            out.add(r);
        }
        return out;
    }

    private JsonObject saveUserType(Req q) {
        JsonObject u = me(q);
        u.addProperty("ispush", q.get("type"));
        return ok("设置成功");
    }

    private JsonObject appVersion(Req q) {
        List<JsonObject> v = select(q, "appVersions", "filetype", "type");
        if (v.isEmpty()) throw new Fail("暂无版本信息");
        JsonObject r = v.get(0), o = flat(ok("查询成功"), r);
        o.addProperty("versionCode", str(r, "version"));             // UpLoadBean: code (int), versionCode (its name),
        o.addProperty("content", str(r, "content").replace("\n", "|")); // notes split by '|', filepath (the package's url)
        o.addProperty("filepath", str(o, "url"));                   // made absolute by select
        return o;
    }

    // ---- business circle ----

    /** Adds a favourite / like of the caller for item "tender"; a second one is refused. */
    private JsonObject mark(Req q, String coll, String already) {
        JsonObject u = me(q);
        if (guest(u)) throw new Fail("请先登录");
        if (!q.has("tender")) throw new Fail("参数错误");
        for (JsonObject r : s.findAll(coll, "tender", q.get("tender")))
            if (str(r, "userid").equals(str(u, "id"))) throw new Fail(already);
        JsonObject r = new JsonObject();
        for (String k : new String[]{"tender", "title", "status", "types", "website"}) if (q.p.containsKey(k)) r.addProperty(k, q.get(k));
        r.addProperty("userid", str(u, "id"));
        s.add(coll, r);
        return ok("操作成功");
    }

    private JsonObject unmark(Req q, String coll, String none) {
        String uid = str(me(q), "id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : s.findAll(coll, "tender", q.get("tender"))) if (uid.equals(str(r, "userid"))) mine.add(r);
        if (mine.isEmpty()) throw new Fail(none);
        s.records(coll).removeAll(mine);
        return ok("操作成功");
    }

    /** A message (content) from the caller to the publisher (linkid) of business item id. */
    private JsonObject sendMessage(Req q) {
        JsonObject u = me(q);
        if (guest(u)) throw new Fail("请先登录");
        if (!q.has("content")) throw new Fail("请输入内容");
        JsonObject biz = s.find("businesses", q.get("id"));
        JsonObject m = new JsonObject();
        m.addProperty("businessid", q.get("id"));
        m.addProperty("title", biz == null ? "" : str(biz, "name"));
        m.addProperty("linkid", q.has("linkid") ? q.get("linkid") : str(biz, "userid"));
        m.addProperty("userid", str(u, "id"));
        m.addProperty("username", str(u, "named"));
        m.addProperty("company", str(u, "companyname"));
        m.addProperty("content", q.get("content"));
        m.addProperty("isread", "0");
        s.add("businessLinks", m);
        return ok("发送成功");
    }

    private JsonObject readMessage(Req q) {
        JsonObject m = s.find("businessLinks", q.get("id"));
        if (m == null) throw new Fail("记录不存在");
        m.addProperty("isread", "1");
        return ok("操作成功");
    }

    /**
     * A business-circle post of the caller: name (title), content, types, and the pictures sent
     * as multipart file parts "file0", "file1", ... (kept as userfiles/ paths of their names).
     */
    private JsonObject saveBusiness(Req q) {
        JsonObject u = me(q);
        if (guest(u)) throw new Fail("请先登录");
        if (!q.has("name")) throw new Fail("请填写标题");
        if (!q.has("content")) throw new Fail("请填写内容");
        JsonObject r = new JsonObject();
        r.addProperty("userid", str(u, "id"));
        r.addProperty("username", str(u, "named"));
        r.addProperty("company", str(u, "companyname"));
        r.addProperty("name", q.get("name"));
        r.addProperty("types", q.get("types"));
        r.addProperty("phone", str(u, "phone"));
        r.addProperty("status", "0");
        r.addProperty("content", q.get("content"));
        JsonArray files = new JsonArray();
        for (int i = 0; q.has("file" + i); i++) files.add("userfiles/" + q.get("file" + i));
        r.add("filepath", files);
        s.add("businesses", r);
        JsonObject o = ok("发布成功");
        o.addProperty("id", str(r, "id"));
        return o;
    }

    // ---- finance ----

    private JsonObject financeApply(Req q) {
        JsonObject u = me(q);
        if (s.find("bankProducts", q.get("productId")) == null) throw new Fail("产品不存在");
        if (!q.has("contacts") || !q.has("contactsNumber")) throw new Fail("请填写联系人和联系电话");
        JsonObject r = new JsonObject();
        for (Map.Entry<String, String> e : q.p.entrySet()) if (!META.contains(e.getKey())) r.addProperty(e.getKey(), e.getValue().trim());
        r.addProperty("userid", str(u, "id"));
        r.addProperty("status", "0");
        s.add("financeApplies", r);
        JsonObject o = ok("申请成功");
        o.addProperty("id", str(r, "id"));
        return o;
    }

    /** rows[0].isSjldapply is "1" when the caller has claimed institution "tender". */
    private JsonObject isMyApply(Req q) {
        String uid = str(me(q), "id");
        boolean claimed = s.findAll("claims", "bankid", q.get("tender")).stream().anyMatch(c -> uid.equals(str(c, "userid")));
        return one(ok("查询成功"), "isSjldapply", claimed ? "1" : "0");
    }

    /**
     * Finance products filtered by bank, name, area, organisation type (orgtype, the label),
     * term / quota (timelimit, quota: the code of the app's range) and guarantee (modetype code),
     * sorted by applycount ("1" most applied first, "2" least), timeLimitsort ("1" longest term
     * first, "2" shortest) or lendingRatesort ("1" lowest rate first, "2" highest).
     */
    private JsonObject financeProducts(Req q) {
        List<JsonObject> all = select(q, "bankProducts", "bankid", "productName~productName", "bankname~bankName", "area~*",
                "orgtype", "timelimit", "modetype", "quota");
        Comparator<JsonObject> by = null;
        if (!q.get("applycount").isEmpty()) by = Comparator.comparingInt(r -> -s.findAll("financeApplies", "productId", str(r, "id")).size());
        else if (!q.get("timeLimitsort").isEmpty()) by = Comparator.comparingDouble(r -> -number(str(r, "months")));
        else if (!q.get("lendingRatesort").isEmpty()) by = Comparator.comparingDouble(r -> number(str(r, "lendingRate")));
        if (by != null) {
            String dir = q.get("applycount") + q.get("timeLimitsort") + q.get("lendingRatesort");
            all.sort("2".equals(dir) ? by.reversed() : by);
        }
        return rows(q, all);
    }

    private static double number(String v) {
        String n = v.replaceAll("[^0-9.]", "");
        return n.isEmpty() ? 0 : Double.parseDouble(n);
    }

    // ---- micro-classes (newsmallclass.SmallClassListActivity through smallclass.util.ApiClient) ----

    /** {"status":0 ok / 1 failed,"message":..}: the envelope of the app the small-class code came from. */
    private static JsonObject microReply(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** One page of the teacher's micro-classes, newest first, with ShowTotal = how many are published (newstype 1). */
    private JsonObject microClassList(Req q) {
        List<JsonObject> mine = select(q, "microClasses", "masteruserid");
        int size = 10, page = Math.max(1, q.num("PageIndex", 1));
        int from = Math.min(mine.size(), (page - 1) * size), to = Math.min(mine.size(), from + size);
        JsonObject o = microReply(0, "查询成功");
        o.addProperty("ShowTotal", mine.stream().filter(r -> "1".equals(str(r, "newstype"))).count());
        JsonArray a = new JsonArray();
        for (JsonObject r : mine.subList(from, to)) a.add(r);
        o.add("list", a);
        return o;
    }

    /** Publishes (newstype 5 draft -> 1) or deletes the micro-class id. */
    private JsonObject microClassChange(Req q, boolean publish) {
        JsonObject r = s.find("microClasses", q.get("id"));
        if (r == null) return microReply(1, "课程不存在或已删除");
        if (!publish) {
            s.remove("microClasses", q.get("id"));
            return microReply(0, "删除成功");
        }
        if ("1".equals(str(r, "newstype"))) return microReply(1, "课程已发布");
        r.addProperty("newstype", 1);
        return microReply(0, "发布成功");
    }
    /** the caller's recommendations (R, paged): the news holding a word of the caller's portrait; a caller without a portrait has none: Result "0" */
    private JsonObject recommended(Req q) {
        List<String> words = new ArrayList<>();
        for (JsonObject r : select(q, "portraits", "mine")) words.add(str(r, "keyword"));
        if (words.isEmpty()) throw new Fail("暂无推荐");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : select(q, "policyNews")) if (words.stream().anyMatch(r.toString()::contains)) out.add(r);
        return rows(q, out);
    }

    /** the caller's portrait: {"Result":"1","view":[words seen],"favs":[words favoured]} */
    private JsonObject portrait(Req q) {
        JsonArray view = new JsonArray(), favs = new JsonArray();
        for (JsonObject r : select(q, "portraits", "mine"))
            ("fav".equals(str(r, "kind")) ? favs : view).add(str(r, "keyword"));
        JsonObject o = ok("查询成功");
        o.add("view", view);
        o.add("favs", favs);
        return o;
    }

    /** names the handler of the current path current under the older names too */
    private void alias(String current, String... older) {
        on(routes.get(current), older);
    }

    /**
     * The enterprise search's matches marked: the name, and a "highlight" list of {key, value} for
     * each property holding the query, the query wrapped in a span of class "sshight".
     */
    private static JsonObject highlighted(Req q, JsonObject feed) {
        String word = q.get("q");
        if (ANY.contains(word)) return feed;
        String mark = "<span class=\"sshight\">" + word + "</span>";
        for (JsonElement e : feed.getAsJsonArray("data")) {
            JsonObject r = e.getAsJsonObject();
            JsonArray marks = new JsonArray();
            for (Map.Entry<String, JsonElement> p : r.getAsJsonObject("properties").entrySet()) {
                String v = p.getValue().isJsonPrimitive() ? p.getValue().getAsString() : p.getValue().toString();
                if (!v.contains(word)) continue;
                JsonObject h = new JsonObject();
                h.addProperty("key", p.getKey());
                h.addProperty("value", v.replace(word, mark));
                marks.add(h);
            }
            r.addProperty("name", str(r, "name").replace(word, mark));
            r.add("highlight", marks);
        }
        return feed;
    }

    /** the enterprises in the region "location" names: a province, or "province-city" (both must be in 地区) */
    private static List<JsonObject> inRegion(Req q, List<JsonObject> all) {
        String loc = q.get("location");
        if (ANY.contains(loc)) return all;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) {
            String region = str(r.getAsJsonObject("properties"), "地区");
            if (Arrays.stream(loc.split("-")).allMatch(region::contains)) out.add(r);
        }
        return out;
    }

    /**
     * The records a list page shows: myCollection the user's (userid) favourites, gardenMore the
     * parks, chuangtouTz the investment news, huizhanCity the exhibitions, exportList the tenders
     * of its query; null for a page of one record.
     */
    List<JsonObject> pageRecords(String page, Req q) {
        if (page.equals("myCollection")) return select(q, "collections", "mine");
        if (page.equals("gardenMore")) return select(q, "gardens");
        if (page.equals("chuangtouTz")) return select(q, "policyNews", "channel==invest");
        if (page.equals("huizhanCity")) return select(q, "policyNews", "channel==exhibition");
        if (!page.equals("exportList")) return null;
        // published from startdate to enddate; industry, region, info types (bidding_classify,
        // space-separated), purchaser (price_unit), winner (bidding_unit) and keyword in the title
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : select(q, "tenders", "keyword~name")) {
            JsonObject p = r.getAsJsonObject("properties");
            String day = str(p, "发布时间");
            if (q.has("startdate") && day.compareTo(q.get("startdate")) < 0 || q.has("enddate") && day.compareTo(q.get("enddate")) > 0) continue;
            if (anyWord(str(p, "行业"), q.get("industry")) && anyWord(str(p, "地区"), q.get("region")) && anyWord(str(p, "公告类型"), q.get("bidding_classify"))
                    && anyWord(str(p, "采购单位"), q.get("price_unit")) && anyWord(str(p, "中标单位"), q.get("bidding_unit"))) out.add(r);
        }
        return out;
    }

    /**
     * the enterprises that have what the filters ask: phone=p a telephone (电话), job=j hiring
     * entries (招聘), brand 0 a patent (专利) / 1 a trademark (商标); type 0 企业 / 1 个体
     */
    private static List<JsonObject> having(Req q, List<JsonObject> all) {
        Map<String, String> asked = Map.of("phone=p", "电话", "job=j", "招聘", "brand=0", "专利", "brand=1", "商标");
        List<String> needed = new ArrayList<>();
        for (String k : new String[]{"phone", "job", "brand"}) if (asked.containsKey(k + "=" + q.get(k))) needed.add(asked.get(k + "=" + q.get(k)));
        String kind = q.get("type").equals("0") ? "企业" : q.get("type").equals("1") ? "个体" : "";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) {
            JsonObject p = r.getAsJsonObject("properties");
            if ((kind.isEmpty() || kind.equals(str(r, "type"))) && needed.stream().allMatch(k -> !str(p, k).matches("|\\[\\]"))) out.add(r);
        }
        return out;
    }

    /** the app package a stored version names by its url (path without the leading '/'), or null */
    byte[] appPackage(String path) {
        JsonObject r = s.findBy("appVersions", "url", path);
        if (r == null) return null;
        return ("bifu " + str(r, "version") + " (" + str(r, "code") + ")\n" + str(r, "content")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
