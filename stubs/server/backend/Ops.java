// Stand-in for the app's backend server, which cannot be had: the in-memory state (accounts with
// their pet and owner, photos, settings, likes, messages, memberships) and the 31 operations the
// app names in its "method" header. Every answer is computed from that state.
package backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Ops {

    /** A refusal: answered as code 1002 with this message. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) {
            super(msg);
        }
    }

    static final class Pic {
        final long id;
        final String file;

        Pic(long id, String file) {
            this.id = id;
            this.file = file;
        }
    }

    /** One account = one owner and one pet; its id is the userId, petInfoId, userInfoId and infoId. */
    static final class Account {
        long id;
        String mobile;
        String petNickName, petBirthday, petLabel, petIntroduction;
        int petGender, petGalaxy;
        String userNickName, userBirthday, userLabel, userIntroduction, residence;
        int userGender;
        final List<Pic> petPics = new ArrayList<>(), userPics = new ArrayList<>();
        Double latitude, longitude;
        int showMap = 1, userAgeMin = 18, userAgeMax = 60, wantPetGender, wantPetGalaxy, wantUserGender, distance = 200;
        /** rightId -> {rightInfoId, expiry date}. */
        final Map<Integer, Object[]> members = new HashMap<>();
    }

    /** The latest judgement (1 dislike, 2 like, 3 superlike) of one account on another. */
    static final class Judgement {
        long from, to, time;
        int status, source, type;
    }

    static final class Message {
        long from, to, time;
        String content;
    }

    static final int MAX_PICS = 6;
    static final int UNLIMITED_KM = 200;
    private static final Pattern DATE = Pattern.compile("\\s*(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})\\D?\\s*");
    private static final DateTimeFormatter CHAT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Judgement> judgements = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** Picture bytes by file name, served under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    long nextAccountId = 1, nextPicId = 1;
    Integer latestVersionCode;
    String downUrl;
    final ZoneId zone = ZoneId.systemDefault();

    synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** Runs one operation; host is the request's Host header, used for picture URLs. */
    synchronized Object call(String method, String token, Map<String, Object> in, String host) {
        method = method == null ? "" : method.trim();
        switch (method) {
            case "smsCode": return smsCode(in);
            case "smsLogin": return smsLogin(in);
            case "localMachineLogin": throw new Refusal("本机号码一键登录暂不可用，请使用短信验证码登录");
            case "checkUpdate": return checkUpdate(in, host);
            case "productCurrentList": return Boolean.getBoolean("backend.noIssue") ? new ArrayList<>() : Catalog.products(host, today());
            case "memberRightList": return Catalog.rights();
            default: break;
        }
        Account me = me(token);
        switch (method) {
            case "userSetInfo": setUser(me, in); return "ok";
            case "petSetInfo": setPet(me, in); return "ok";
            case "myAccountUser": return accountUser(me, host);
            case "myAccountPet": return accountPet(me, host);
            case "uploadPhotos": return upload(me, in, host);
            case "deletePhoto": return deletePhoto(me, in);
            case "recommendSetInfo": setRecommend(me, in); return "ok";
            case "myAccountRecommend": return recommendSetting(me);
            case "logout": tokens.remove(token); return "ok";
            case "myAccountCancel": cancel(me); return "ok";
            case "indexRecommend":
            case "indexMap": return recommend(me, in, host);
            case "indexDetail": return detail(me, in, host);
            case "indexReport": return report(me, in);
            case "indexMatch": return match(me, in, host);
            case "myAccountIndex": return accountIndex(me, host);
            case "messageAllPair": return allPairs(me, host);
            case "messageLoveYou": return loveYou(me, host);
            case "messageList": return conversations(me, host);
            case "messageDetail": return chat(me, in, host);
            case "messageSend": return send(me, in);
            case "yesterdayBest": return yesterdayBest(me, host);
            case "checkPicStatus": return picStatus(me);
            case "memberBuy": return buy(me, in);
            default: throw new Refusal("未知的操作: " + method);
        }
    }

    // ---- sign-in ----

    private Object smsCode(Map<String, Object> in) {
        String mobile = mobile(in);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new String[]{code, "unused"});
        System.out.println("SMS to " + mobile + ": " + code);
        System.out.flush();
        return "验证码已发送";
    }

    private Object smsLogin(Map<String, Object> in) {
        String mobile = mobile(in);
        String code = str(in, "verifyCode");
        String[] sent = codes.get(mobile);
        if (code == null || sent == null || !"unused".equals(sent[1]) || !sent[0].equals(code.trim())) {
            throw new Refusal("验证码错误");
        }
        sent[1] = "used";
        Account a = accounts.values().stream().filter(x -> mobile.equals(x.mobile)).findFirst().orElse(null);
        if (a == null) {
            a = new Account();
            a.id = nextAccountId++;
            a.mobile = mobile;
            accounts.put(a.id, a);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("loginToken", token);
        m.put("infoComplete", complete(a));
        return m;
    }

    private static String mobile(Map<String, Object> in) {
        String mobile = str(in, "mobile");
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        return mobile.trim();
    }

    private Account me(String token) {
        Long id = token == null ? null : tokens.get(token);
        Account a = id == null ? null : accounts.get(id);
        if (a == null) {
            throw new Refusal("请先登录");
        }
        return a;
    }

    private Object checkUpdate(Map<String, Object> in, String host) {
        String v = str(in, "appVersion");
        if (v == null || !v.trim().matches("A\\d{1,9}")) {
            throw new Refusal("版本号格式不正确");
        }
        int code = Integer.parseInt(v.trim().substring(1));
        int latest = Integer.getInteger("backend.latestVersionCode", latestVersionCode == null ? 0 : latestVersionCode);
        String url = System.getProperty("backend.downUrl", downUrl == null ? "http://" + host + "/download/velsavo.apk" : downUrl);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hasUpdate", latest > code);
        m.put("downUrl", latest > code ? url : null);
        return m;
    }

    // ---- profiles, photos, settings ----

    static boolean complete(Account a) {
        return a.petNickName != null && a.petGender > 0 && a.petGalaxy > 0 && a.petBirthday != null
                && a.userNickName != null && a.userGender > 0 && a.userBirthday != null;
    }

    /** Stores only the keys present; nothing is stored when one of them is refused. */
    void setUser(Account a, Map<String, Object> in) {
        String nick = nickName(in);
        int gender = range(in, "gender", 0, 2, "性别不正确", a.userGender);
        String birthday = birthday(in, a.userBirthday);
        a.userNickName = nick == null ? a.userNickName : nick;
        a.userGender = gender == 0 ? a.userGender : gender;
        a.userBirthday = birthday;
        a.residence = text(in, "residence", a.residence);
        a.userIntroduction = text(in, "introduction", a.userIntroduction);
        a.userLabel = text(in, "label", a.userLabel);
    }

    void setPet(Account a, Map<String, Object> in) {
        String nick = nickName(in);
        int gender = range(in, "gender", 0, 3, "主子性别不正确", a.petGender);
        int galaxy = range(in, "galaxy", 0, 3, "主子星系不正确", a.petGalaxy);
        String birthday = birthday(in, a.petBirthday);
        a.petNickName = nick == null ? a.petNickName : nick;
        a.petGender = gender == 0 ? a.petGender : gender;
        a.petGalaxy = galaxy == 0 ? a.petGalaxy : galaxy;
        a.petBirthday = birthday;
        a.petIntroduction = text(in, "introduction", a.petIntroduction);
        a.petLabel = text(in, "label", a.petLabel);
    }

    private static String nickName(Map<String, Object> in) {
        String nick = str(in, "nickName");
        if (nick == null) {
            return null;
        }
        nick = nick.trim();
        if (nick.isEmpty() || nick.length() > 20) {
            throw new Refusal("昵称需为1到20个字");
        }
        return nick;
    }

    private static String text(Map<String, Object> in, String key, String old) {
        String s = str(in, key);
        return s == null ? old : s.trim();
    }

    /** Accepts "yyyy-MM-dd" and "yyyy年MM月dd日" (one-digit month and day too); stores yyyy-MM-dd. */
    private String birthday(Map<String, Object> in, String old) {
        String s = str(in, "birthday");
        if (s == null || s.trim().isEmpty()) {
            return old;
        }
        Matcher m = DATE.matcher(s);
        LocalDate d;
        try {
            if (!m.matches()) {
                throw new IllegalArgumentException();
            }
            d = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            throw new Refusal("生日格式不正确");
        }
        if (d.isAfter(today())) {
            throw new Refusal("生日不能晚于今天");
        }
        return d.toString();
    }

    private Object accountUser(Account a, String host) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userInfoId", a.id);
        info.put("nickName", a.userNickName);
        info.put("gender", a.userGender);
        info.put("birthday", a.userBirthday);
        info.put("residence", a.residence);
        info.put("label", a.userLabel);
        info.put("introduction", a.userIntroduction);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userInfo", info);
        m.put("userPics", pics(a.userPics, host));
        return m;
    }

    private Object accountPet(Account a, String host) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("petInfoId", a.id);
        info.put("nickName", a.petNickName);
        info.put("gender", a.petGender);
        info.put("galaxy", a.petGalaxy);
        info.put("birthday", a.petBirthday);
        info.put("label", a.petLabel);
        info.put("introduction", a.petIntroduction);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("petInfo", info);
        m.put("petPics", pics(a.petPics, host));
        return m;
    }

    private static List<Map<String, Object>> pics(List<Pic> pics, String host) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pic p : pics) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("picId", p.id);
            m.put("pic", url(p, host));
            list.add(m);
        }
        return list;
    }

    private static String url(Pic p, String host) {
        return "http://" + host + "/files/" + p.file;
    }

    private static String first(List<Pic> pics, String host) {
        return pics.isEmpty() ? null : url(pics.get(0), host);
    }

    /**
     * Multipart parts: file (bytes), type "1" pet / "2" owner, picIds (optional comma list of the
     * album's ids to keep, in that order; absent or empty keeps the whole album). The new picture
     * goes last. Answers the new picture's URL.
     */
    private Object upload(Account a, Map<String, Object> in, String host) {
        Object type = in.get("type");
        List<Pic> album = "1".equals(type) ? a.petPics : "2".equals(type) ? a.userPics : null;
        if (album == null) {
            throw new Refusal("照片类型不正确");
        }
        if (!(in.get("file") instanceof byte[]) || ((byte[]) in.get("file")).length == 0) {
            throw new Refusal("请选择照片");
        }
        byte[] bytes = (byte[]) in.get("file");
        String ext = StubServer.imageType(bytes);
        if (ext == null) {
            throw new Refusal("只能上传jpg或png图片");
        }
        List<Pic> kept = new ArrayList<>(album);
        String ids = in.get("picIds") instanceof String ? ((String) in.get("picIds")).trim() : "";
        if (!ids.isEmpty()) {
            kept.clear();
            for (String s : ids.split(",")) {
                for (Pic p : album) {
                    if (s.trim().equals(String.valueOf(p.id)) && !kept.contains(p)) {
                        kept.add(p);
                    }
                }
            }
        }
        if (kept.size() >= MAX_PICS) {
            throw new Refusal("最多上传" + MAX_PICS + "张照片");
        }
        long id = nextPicId++;
        Pic p = new Pic(id, "p" + id + "." + ext.substring(ext.indexOf('/') + 1));
        files.put(p.file, bytes);
        kept.add(p);
        album.clear();
        album.addAll(kept);
        return url(p, host);
    }

    private Object deletePhoto(Account a, Map<String, Object> in) {
        long id = need(in, "picId");
        if (!a.petPics.removeIf(p -> p.id == id) && !a.userPics.removeIf(p -> p.id == id)) {
            throw new Refusal("照片不存在");
        }
        return "ok";
    }

    void setRecommend(Account a, Map<String, Object> in) {
        int showMap = range(in, "showMap", 0, 1, "地图设置不正确", a.showMap);
        int petGender = range(in, "petGender", 0, 3, "主子性别不正确", a.wantPetGender);
        int petGalaxy = range(in, "petGalaxy", 0, 3, "主子星系不正确", a.wantPetGalaxy);
        int userGender = range(in, "userGender", 0, 2, "铲屎官性别不正确", a.wantUserGender);
        int min = range(in, "userAgeMin", 0, 150, "年龄范围不正确", a.userAgeMin);
        int max = range(in, "userAgeMax", 0, 150, "年龄范围不正确", a.userAgeMax);
        int distance = range(in, "distance", 1, UNLIMITED_KM, "距离范围不正确", a.distance);
        if (min > max) {
            throw new Refusal("年龄范围不正确");
        }
        a.showMap = showMap;
        a.wantPetGender = petGender;
        a.wantPetGalaxy = petGalaxy;
        a.wantUserGender = userGender;
        a.userAgeMin = min;
        a.userAgeMax = max;
        a.distance = distance;
    }

    private static Object recommendSetting(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("showMap", a.showMap);
        m.put("userAgeMin", a.userAgeMin);
        m.put("userAgeMax", a.userAgeMax);
        m.put("petGender", a.wantPetGender);
        m.put("petGalaxy", a.wantPetGalaxy);
        m.put("userGender", a.wantUserGender);
        m.put("distance", a.distance);
        return m;
    }

    private void cancel(Account a) {
        accounts.remove(a.id);
        tokens.values().removeIf(id -> id == a.id);
        judgements.values().removeIf(j -> j.from == a.id || j.to == a.id);
        messages.removeIf(m -> m.from == a.id || m.to == a.id);
    }

    // ---- the deck, details, judgements ----

    /** Other complete accounts the viewer has not judged yet, filtered by its settings, nearest first. */
    private Object recommend(Account me, Map<String, Object> in, String host) {
        locate(me, in);
        List<Account> found = new ArrayList<>();
        for (Account o : accounts.values()) {
            if (o == me || !complete(o) || judgements.containsKey(me.id + ">" + o.id)
                    || (me.wantPetGender != 0 && o.petGender != me.wantPetGender)
                    || (me.wantPetGalaxy != 0 && o.petGalaxy != me.wantPetGalaxy)
                    || (me.wantUserGender != 0 && o.userGender != me.wantUserGender)) {
                continue;
            }
            int age = years(o.userBirthday);
            Double km = km(me, o);
            if (age < me.userAgeMin || age > me.userAgeMax
                    || (me.distance < UNLIMITED_KM && (km == null || km > me.distance))) {
                continue;
            }
            found.add(o);
        }
        found.sort(Comparator.comparing((Account o) -> km(me, o), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(o -> o.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account o : found.subList(0, Math.min(found.size(), 30))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("recommendPet", card(o, 1, me, host));
            m.put("recommendUser", card(o, 2, me, host));
            list.add(m);
        }
        return list;
    }

    private static void locate(Account me, Map<String, Object> in) {
        Double lat = dbl(in, "latitude"), lon = dbl(in, "longitude");
        if (lat != null && lon != null && Math.abs(lat) <= 90 && Math.abs(lon) <= 180) {
            me.latitude = lat;
            me.longitude = lon;
        }
    }

    /** One side of an account: 1 the pet, 2 the owner. Birthday is sent as age text ("3岁", "5个月"). */
    private Map<String, Object> card(Account o, int side, Account viewer, String host) {
        boolean pet = side == 1;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("infoId", o.id);
        m.put("nickName", pet ? o.petNickName : o.userNickName);
        m.put("avatar", first(pet ? o.petPics : o.userPics, host));
        Double km = km(viewer, o);
        m.put("distance", km == null ? null : String.format("%.1fkm", km));
        m.put("residence", o.residence);
        m.put("birthday", age(pet ? o.petBirthday : o.userBirthday));
        m.put("gender", pet ? o.petGender : o.userGender);
        if (pet) {
            m.put("galaxy", o.petGalaxy);
        }
        m.put("pics", pics(pet ? o.petPics : o.userPics, host));
        m.put("label", pet ? o.petLabel : o.userLabel);
        m.put("introduction", pet ? o.petIntroduction : o.userIntroduction);
        return m;
    }

    private Object detail(Account me, Map<String, Object> in, String host) {
        Account o = other(in, "indexUserId");
        Long type = num(in, "type");
        int side = type == null ? 1 : type.intValue();
        if (side != 1 && side != 2) {
            throw new Refusal("参数错误: type");
        }
        locate(me, in);
        Map<String, Object> m = card(o, side, me, host);
        m.put("backNickName", side == 1 ? o.userNickName : o.petNickName);
        m.put("backPics", pics(side == 1 ? o.userPics : o.petPics, host));
        List<long[]> best = ranking();
        for (int i = 0; i < best.size(); i++) {
            if (best.get(i)[0] == o.id) {
                m.put("yesterdayBestDesc", "昨日最佳第" + (i + 1) + "名，被喜欢" + best.get(i)[1] + "次");
            }
        }
        return m;
    }

    private Object report(Account me, Map<String, Object> in) {
        Account o = other(in, "reportUserId");
        String content = str(in, "reportContent");
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal("请选择举报原因");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("from", me.id);
        r.put("to", o.id);
        r.put("content", content.trim());
        r.put("time", System.currentTimeMillis());
        reports.add(r);
        return "举报已提交";
    }

    /** Records the viewer's judgement; answers the Match when both sides liked, else null. */
    private Object match(Account me, Map<String, Object> in, String host) {
        Account o = other(in, "matchUserId");
        if (o == me) {
            throw new Refusal("不能选择自己");
        }
        Long status = num(in, "matchStatus"), source = num(in, "matchSource"), type = num(in, "matchType");
        if (status == null || status < 1 || status > 3) {
            throw new Refusal("参数错误: matchStatus");
        }
        judge(me.id, o.id, status.intValue(), source == null ? 0 : source.intValue(), type == null ? 1 : type.intValue(),
                System.currentTimeMillis());
        if (!matched(me.id, o.id)) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("meInfo", pair(me, host));
        m.put("heInfo", pair(o, host));
        return m;
    }

    void judge(long from, long to, int status, int source, int type, long time) {
        Judgement j = new Judgement();
        j.from = from;
        j.to = to;
        j.status = status;
        j.source = source;
        j.type = type;
        j.time = time;
        judgements.remove(from + ">" + to);
        judgements.put(from + ">" + to, j);
    }

    private int status(long from, long to) {
        Judgement j = judgements.get(from + ">" + to);
        return j == null ? 0 : j.status;
    }

    private boolean matched(long a, long b) {
        return status(a, b) >= 2 && status(b, a) >= 2;
    }

    private static Map<String, Object> pair(Account a, String host) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("petInfoId", a.id);
        m.put("userInfoId", a.id);
        m.put("petNickName", a.petNickName);
        m.put("userNickName", a.userNickName);
        m.put("petAvatar", first(a.petPics, host));
        m.put("userAvatar", first(a.userPics, host));
        return m;
    }

    // ---- me tab, memberships ----

    private Object accountIndex(Account a, String host) {
        Map<String, Object> m = pair(a, host);
        List<Map<String, Object>> infos = new ArrayList<>();
        a.members.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("rightId", e.getKey());
            info.put("rightInfoId", e.getValue()[0]);
            info.put("title", Catalog.RIGHTS[e.getKey() - 1][0]);
            info.put("introduction", Catalog.RIGHTS[e.getKey() - 1][1]);
            info.put("expireTime", e.getValue()[1].toString());
            info.put("status", ((LocalDate) e.getValue()[1]).isBefore(today()) ? 1 : 0);
            infos.add(info);
        });
        m.put("memberInfos", infos);
        return m;
    }

    /** A current member of a right that shows who liked it (look or T+). */
    private boolean canView(Account a) {
        for (int r : Catalog.VIEW_RIGHTS) {
            Object[] m = a.members.get(r);
            if (m != null && !((LocalDate) m[1]).isBefore(today())) {
                return true;
            }
        }
        return false;
    }

    /** Creates an unpaid order; nothing here marks it paid, so no membership is granted. */
    private Object buy(Account me, Map<String, Object> in) {
        Long id = num(in, "rightInfoId");
        Map<String, Object> info = id == null ? null : Catalog.findInfo(id);
        if (info == null) {
            throw new Refusal("请选择会员套餐");
        }
        Long channel = num(in, "payChannel");
        if (channel != null && channel != 2) {
            throw new Refusal("暂只支持支付宝支付");
        }
        String no = "VS" + LocalDateTime.now(zone).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (orders.size() + 1);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("out_trade_no", no);
        order.put("total_amount", info.get("price"));
        order.put("subject", info.get("title") + " " + info.get("headerTitle"));
        order.put("product_code", "QUICK_MSECURITY_PAY");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : order.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(java.net.URLEncoder.encode(String.valueOf(e.getValue()), java.nio.charset.StandardCharsets.UTF_8));
        }
        order.put("accountId", me.id);
        order.put("rightInfoId", id);
        order.put("paySource", num(in, "paySource"));
        order.put("paid", false);
        orders.add(order);
        return sb.toString();
    }

    // ---- messages ----

    private Object allPairs(Account me, String host) {
        List<Object[]> found = new ArrayList<>();
        for (Account o : accounts.values()) {
            if (o != me && matched(me.id, o.id)) {
                long t = Math.max(judgements.get(me.id + ">" + o.id).time, judgements.get(o.id + ">" + me.id).time);
                found.add(new Object[]{o, t});
            }
        }
        found.sort((x, y) -> Long.compare((Long) y[1], (Long) x[1]));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] f : found) {
            list.add(pair((Account) f[0], host));
        }
        return list;
    }

    /** Who liked (2) or super-liked (3) me and is not judged by me yet, latest first. */
    private Object loveYou(Account me, String host) {
        List<Judgement> js = new ArrayList<>(judgements.values());
        js.sort((x, y) -> Long.compare(y.time, x.time));
        List<Map<String, Object>> loves = new ArrayList<>(), superLoves = new ArrayList<>();
        boolean view = canView(me);
        for (Judgement j : js) {
            Account o = accounts.get(j.from);
            if (j.to == me.id && j.status >= 2 && o != null && status(me.id, o.id) == 0) {
                (j.status == 3 ? superLoves : loves).add(best(o, me, view, null, host));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("superLoves", superLoves);
        m.put("superLovesCount", superLoves.size());
        m.put("loves", loves);
        m.put("lovesCount", loves.size());
        return m;
    }

    /** A Best row as the viewer sees it: hasMatch 1 and matchStatus when the viewer judged it. */
    private Map<String, Object> best(Account o, Account viewer, boolean view, Long loveCount, String host) {
        Map<String, Object> m = pair(o, host);
        m.put("petPic", first(o.petPics, host));
        m.put("loveCount", loveCount);
        int st = status(viewer.id, o.id);
        m.put("hasMatch", st == 0 ? 0 : 1);
        m.put("matchStatus", st);
        m.put("isSelf", o == viewer ? 1 : 0);
        m.put("canView", view || o == viewer ? 1 : 0);
        return m;
    }

    private List<Message> between(long a, long b) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if ((m.from == a && m.to == b) || (m.from == b && m.to == a)) {
                list.add(m);
            }
        }
        return list;
    }

    private Map<String, Object> chatInfo(Message msg, long me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", msg.from == me ? 1 : 2);
        m.put("chatContent", msg.content);
        m.put("chatTime", CHAT_TIME.format(Instant.ofEpochMilli(msg.time).atZone(zone)));
        return m;
    }

    private Object conversations(Account me, String host) {
        List<Object[]> found = new ArrayList<>();
        for (Account o : accounts.values()) {
            List<Message> chat = between(me.id, o.id);
            if (o != me && matched(me.id, o.id) && !chat.isEmpty()) {
                found.add(new Object[]{o, chat.get(chat.size() - 1)});
            }
        }
        found.sort((x, y) -> Long.compare(((Message) y[1]).time, ((Message) x[1]).time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] f : found) {
            Map<String, Object> m = pair((Account) f[0], host);
            m.put("userId", ((Account) f[0]).id);
            m.put("baseUserChat", chatInfo((Message) f[1], me.id));
            list.add(m);
        }
        return list;
    }

    private Object chat(Account me, Map<String, Object> in, String host) {
        Account o = other(in, "chatUserId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message msg : between(me.id, o.id)) {
            list.add(chatInfo(msg, me.id));
        }
        Map<String, Object> m = pair(o, host);
        m.put("userId", o.id);
        m.put("baseUserChatList", list);
        return m;
    }

    private Object send(Account me, Map<String, Object> in) {
        Account o = other(in, "chatUserId");
        String content = str(in, "chatContent");
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal("消息不能为空");
        }
        if (content.length() > 500) {
            throw new Refusal("消息不能超过500字");
        }
        if (!matched(me.id, o.id)) {
            throw new Refusal("配对成功后才能聊天");
        }
        say(me.id, o.id, content, System.currentTimeMillis());
        return "ok";
    }

    void say(long from, long to, String content, long time) {
        Message m = new Message();
        m.from = from;
        m.to = to;
        m.content = content;
        m.time = time;
        messages.add(m);
    }

    // ---- yesterday's best, photo reminder ----

    /** [accountId, likes received] for the previous calendar day (like + superlike), most first, top 10. */
    private List<long[]> ranking() {
        LocalDate yesterday = today().minusDays(1);
        Map<Long, Long> counts = new HashMap<>();
        for (Judgement j : judgements.values()) {
            if (j.status >= 2 && accounts.containsKey(j.to)
                    && Instant.ofEpochMilli(j.time).atZone(zone).toLocalDate().equals(yesterday)) {
                counts.merge(j.to, 1L, Long::sum);
            }
        }
        List<long[]> list = new ArrayList<>();
        counts.forEach((id, n) -> list.add(new long[]{id, n}));
        list.sort((x, y) -> x[1] != y[1] ? Long.compare(y[1], x[1]) : Long.compare(x[0], y[0]));
        return list.subList(0, Math.min(10, list.size()));
    }

    private Object yesterdayBest(Account me, String host) {
        boolean view = canView(me);
        List<Map<String, Object>> list = new ArrayList<>();
        for (long[] r : ranking()) {
            list.add(best(accounts.get(r[0]), me, view, r[1], host));
        }
        return list;
    }

    /**
     * Enough photos = at least 1 owner photo and at least 1 pet photo. popType 1: the owner has none
     * (the pet has some); 2: the owner has some, the pet none; 3: both none.
     */
    private static Object picStatus(Account a) {
        boolean owner = !a.userPics.isEmpty(), pet = !a.petPics.isEmpty();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needPopup", !(owner && pet));
        m.put("popType", owner && pet ? null : !owner && pet ? 1 : owner ? 2 : 3);
        return m;
    }

    // ---- helpers ----

    LocalDate today() {
        return LocalDate.now(zone);
    }

    private int years(String birthday) {
        return birthday == null ? -1 : (int) ChronoUnit.YEARS.between(LocalDate.parse(birthday), today());
    }

    private String age(String birthday) {
        if (birthday == null) {
            return null;
        }
        int y = years(birthday);
        long months = ChronoUnit.MONTHS.between(LocalDate.parse(birthday), today());
        return y >= 1 ? y + "岁" : months >= 1 ? months + "个月" : "不满1个月";
    }

    /** Great-circle distance in km, or null when either side has no location. */
    private static Double km(Account a, Account b) {
        if (a.latitude == null || b.latitude == null) {
            return null;
        }
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
        double dp = p2 - p1, dl = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private Account other(Map<String, Object> in, String key) {
        Account o = accounts.get(need(in, key));
        if (o == null) {
            throw new Refusal("该用户不存在");
        }
        return o;
    }

    static String str(Map<String, Object> in, String key) {
        Object v = in.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null || v instanceof byte[] ? null : v.toString();
    }

    static Long num(Map<String, Object> in, String key) {
        Object v = in.get(key);
        try {
            if (v instanceof Number) {
                double d = ((Number) v).doubleValue();
                if (d != Math.rint(d)) {
                    throw new NumberFormatException();
                }
                return (long) d;
            }
            if (v instanceof String && !((String) v).trim().isEmpty()) {
                return Long.parseLong(((String) v).trim());
            }
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误: " + key);
        }
        if (v == null || v instanceof String) {
            return null;
        }
        throw new Refusal("参数错误: " + key);
    }

    private static long need(Map<String, Object> in, String key) {
        Long v = num(in, key);
        if (v == null) {
            throw new Refusal("缺少参数: " + key);
        }
        return v;
    }

    private static int range(Map<String, Object> in, String key, int min, int max, String msg, int old) {
        Long v = num(in, key);
        if (v == null) {
            return old;
        }
        if (v < min || v > max) {
            throw new Refusal(msg);
        }
        return v.intValue();
    }

    private static Double dbl(Map<String, Object> in, String key) {
        Object v = in.get(key);
        try {
            return v instanceof Number ? Double.valueOf(((Number) v).doubleValue())
                    : v instanceof String && !((String) v).trim().isEmpty() ? Double.valueOf(((String) v).trim()) : null;
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误: " + key);
        }
    }

    /** Adds a membership from the state file; kept until its expiry date, then shown as expired. */
    void grant(Account a, int rightId, long rightInfoId, LocalDate expire) {
        if (rightId < 1 || rightId > Catalog.RIGHTS.length) {
            throw new IllegalArgumentException("rightId " + rightId);
        }
        a.members.put(rightId, new Object[]{rightInfoId, expire});
    }
}
