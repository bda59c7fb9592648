/*
 * Stand-in for the app's server (not the real backend): news and epidemic figures, nucleic-acid
 * sampling sites near a point, the person's messages, help entries and feedback; and the pages the
 * app's web views open: the two agreements, a person's health card and their record pages.
 */
package stubserver;

import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.map;

class Content {

    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** levelId -> name, in the order of the app's organisation filter */
    static final String[] LEVELS = {"二级以上医院", "基层医疗机构", "第三方检测机构", "社区", "重点公共场所", "政府机关", "企事业单位", "行业", "其他"};
    static final String[] STATUS = {"畅通", "忙碌", "拥挤", "休息"};

    private final StubServer s;
    private final Store store;

    Content(StubServer server) {
        s = server;
        store = server.store;
        s.route("api/news/combine", true, this::combine);
        s.route("api/news/page", true, this::page);
        s.route("api/news/search", true, this::search);
        s.route("api/news/detail", true, this::detail);
        s.route("api/yqfk_map/near", true, this::near);
        s.route("api/app/msgBox", true, this::msgBox);
        s.route("api/app/unreadCount", true, this::unreadCount);
        s.route("api/app/read", true, this::read);
        s.route("api/app/helpList", true, this::helpList);
        s.route("api/app/addFeedback", true, this::addFeedback);
    }

    private static boolean given(String s) {
        return s != null && !s.isEmpty();
    }

    /** One page (currentPage from 0) of the list. */
    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 10));
        int from = Math.max(0, r.num("currentPage", 0)) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- news ----

    private List<Store.News> news(String city, String title) {
        return store.seed.news.stream()
                .filter(n -> !given(city) || city.equals(n.cityName))
                .filter(n -> !given(title) || n.title.contains(title))
                .sorted(Comparator.comparing((Store.News n) -> n.time).reversed())
                .collect(Collectors.toList());
    }

    private Map<String, Object> article(Store.News n) {
        String cover = n.cover == null || n.cover.startsWith("http") ? n.cover : s.baseUrl() + n.cover;
        return map("id", n.id, "title", n.title, "coverImage", cover, "eventTime", n.time.format(SECOND), "siteName", n.siteName);
    }

    private Object combine(Req r) {
        String city = r.str("cityName");
        List<Object> list = new ArrayList<>();
        for (Store.News n : page(news(city, null), r)) list.add(article(n));
        Object xgInfo = null;
        for (Store.CityFigures c : store.seed.epidemic) {
            if (!c.cityName.equals(city)) continue;
            List<Object> areas = new ArrayList<>();
            for (Store.Area a : c.areas) {
                areas.add(map("cityName", c.cityName, "areaName", a.areaName, "xzqz", a.xzqz, "xyqz", a.xyqz, "ljwzz", a.ljwzz));
            }
            xgInfo = map("xzbt", c.xzbt, "xzwzz", c.xzwzz, "xyqz", c.xyqz, "ljqz", c.ljqz, "ljzy", c.ljzy, "ljsw", c.ljsw, "areaList", areas);
        }
        return map("page", map("list", list), "xgInfo", xgInfo);
    }

    private Object page(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.News n : page(news(null, r.str("title")), r)) list.add(article(n));
        return map("list", list);
    }

    private Object search(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.News n : news(null, r.str("title"))) {
            if (list.size() < 10) list.add(map("id", n.id, "title", n.title));
        }
        return map("list", list);
    }

    private Object detail(Req r) {
        int id = r.num("id", 0);
        for (Store.News n : store.seed.news) if (n.id == id) return map("htmlContent", n.htmlContent);
        throw new Refusal("该资讯不存在");
    }

    // ---- sampling sites ----

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object near(Req r) {
        String city = r.str("cityName"), area = r.str("areaName"), org = r.str("orgName");
        Integer level = r.num("levelId"), status = r.num("serviceStatusId");
        Double lat = r.dbl("gisLat"), lng = r.dbl("gisLng");
        boolean located = lat != null && lng != null && (lat != 0 || lng != 0);
        List<Store.Site> sites = store.seed.sites.stream()
                .filter(x -> !given(city) || city.equals(x.cityName))
                .filter(x -> !given(area) || area.equals(x.areaName))
                .filter(x -> !given(org) || x.orgName.contains(org))
                .filter(x -> level == null || level == x.levelId)
                .filter(x -> status == null || status == x.serviceStatusId)
                .sorted(Comparator.comparingDouble(x -> located ? metres(lat, lng, x.gisLat, x.gisLng) : x.id))
                .collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (Store.Site x : page(sites, r)) {
            String meter1 = "";
            if (located) {
                double m = metres(lat, lng, x.gisLat, x.gisLng);
                meter1 = m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
            }
            list.add(map("orgName", x.orgName, "address", x.address, "levelName", LEVELS[x.levelId], "meter1", meter1,
                    "serviceStatus", STATUS[x.serviceStatusId], "serviceStatusId", x.serviceStatusId,
                    "workTimeOriginText", x.workTimeOriginText, "gisLat", x.gisLat, "gisLng", x.gisLng, "phoneList", x.phoneList));
        }
        return map("list", list);
    }

    // ---- messages ----

    private List<Store.Message> box(Store.Person p) {
        return store.seed.messages.stream().filter(m -> m.toId == p.id)
                .sorted(Comparator.comparing((Store.Message m) -> m.time).reversed()).collect(Collectors.toList());
    }

    /** The people a message is about, grouped by project and team. */
    private Object contentData(Store.Message m) {
        Map<Store.Project, Map<Store.Team, List<String>>> groups = new LinkedHashMap<>();
        for (Store.Project pr : store.seed.projects) {
            for (int id : m.aboutIds) {
                Store.Person p = store.personById(id);
                Store.Team t = store.team(pr, p.teamId);
                if (p.projectId != pr.id || t == null) continue;
                groups.computeIfAbsent(pr, k -> new LinkedHashMap<>()).computeIfAbsent(t, k -> new ArrayList<>()).add(p.name);
            }
        }
        List<Object> projects = new ArrayList<>();
        for (Map.Entry<Store.Project, Map<Store.Team, List<String>>> e : groups.entrySet()) {
            List<Object> teams = new ArrayList<>();
            int count = 0;
            for (Map.Entry<Store.Team, List<String>> t : e.getValue().entrySet()) {
                List<Object> persons = new ArrayList<>();
                for (String name : t.getValue()) persons.add(map("username", name));
                teams.add(map("teamName", t.getKey().teamName, "personList", persons));
                count += persons.size();
            }
            projects.add(map("projectName", e.getKey().projectName, "personCount", count, "teamList", teams));
        }
        return map("countPerson", m.aboutIds.size(), "projectList", projects);
    }

    private Object msgBox(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Message m : page(box(r.caller), r)) {
            list.add(map("id", m.id, "title", m.title, "subTitle", m.subTitle, "messageType", m.messageType,
                    "sendTypeStr", m.sendTypeStr, "createTime", m.time.format(SECOND), "read", m.read,
                    "contentData", contentData(m)));
        }
        return map("list", list);
    }

    private Object unreadCount(Req r) {
        return map("count", box(r.caller).stream().filter(m -> !m.read).count());
    }

    private Object read(Req r) {
        int id = r.num("messageId", 0);
        for (Store.Message m : box(r.caller)) {
            if (m.id == id) {
                m.read = true;
                return null;
            }
        }
        throw new Refusal("该消息不存在");
    }

    // ---- help and feedback ----

    private Object helpList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Help h : store.seed.help) list.add(map("title", h.title, "content", h.content));
        return map("list", list);
    }

    private Object addFeedback(Req r) {
        String content = r.str("content"), phone = r.str("phone");
        int type = r.num("type", 0);
        if (!given(content)) throw new Refusal("请填写内容");
        if (type < 0 || type > 2) throw new Refusal("请选择问题类型");
        if (given(phone) && !Accounts.PHONE.matcher(phone).matches()) throw new Refusal("请输入正确的11位手机号");
        Store.Feedback f = new Store.Feedback();
        f.from = r.caller.phone;
        f.type = type;
        f.content = content;
        f.phone = phone;
        f.imageList = r.strs("imageList");
        f.time = LocalDateTime.now().format(SECOND);
        store.feedback.add(f);
        return null;
    }

    // ---- the pages the web views open (GET, plain HTML) ----

    /** path, title, text */
    static final String[][] AGREEMENTS = {
            {"yqfk-user", "用户服务协议", "本应用为项目人员及其管理人员提供健康码、核酸检测、疫苗接种与疫情信息的查询和统计。"
                    + "您应如实填写个人信息，并妥善保管账号；以虚假信息注册或冒用他人信息的，我们可以停止为其服务。"},
            {"yqfk-safe", "隐私政策", "我们只收集疫情防控所需的信息：姓名、身份证号、手机号、性别、地址、所在项目与队伍，以及您允许时的位置。"
                    + "这些信息只用于您所在项目的疫情防控统计，不提供给无关的第三方；注销账号后不再保留。"}};
    static final Map<String, Object> CODES = map("green", "绿码", "yellow", "黄码", "red", "红码");

    /**
     * The page at this path: yqfk-user and yqfk-safe (the agreements); app/home (the health card of
     * the person with the ID number idcard, linking to their records), app/hsjc (their nucleic-acid
     * tests) and app/ymjz (their vaccine doses).
     */
    String html(String path, String idCard) {
        for (String[] a : AGREEMENTS) {
            if (a[0].equals(path)) return document(a[1], "<p>" + a[2] + "</p>");
        }
        Store.Person p = null;
        for (Store.Person q : store.seed.people) {
            if (q.active() && idCard != null && q.idCard.equalsIgnoreCase(idCard)) p = q;
        }
        if (p == null) return document("未找到", "<p>未找到身份证号为 " + esc(idCard) + " 的人员</p>");
        StringBuilder b = new StringBuilder("<p>" + esc(p.name) + "</p>");
        if (path.equals("app/home")) {
            String code = p.healthOn(LocalDate.now());
            b.append("<p>今日健康码：").append(code == null ? "暂无记录" : CODES.get(code)).append("</p>")
                    .append("<p><a href=\"hsjc?idcard=").append(p.idCard).append("\">核酸检测记录</a></p>")
                    .append("<p><a href=\"ymjz?idcard=").append(p.idCard).append("\">疫苗接种记录</a></p>");
            return document("健康码", b.toString());
        }
        b.append("<ul>");
        if (path.equals("app/hsjc")) {
            List<Store.NucleicTest> tests = new ArrayList<>(p.nucleic);
            tests.sort(Comparator.comparing((Store.NucleicTest n) -> n.sampled).reversed());
            for (Store.NucleicTest n : tests) {
                b.append("<li>采样时间：").append(n.sampled.format(Admin.MINUTE)).append("，报告时间：")
                        .append(n.reported == null ? "等待结果" : n.reported.format(Admin.MINUTE)).append("</li>");
            }
            if (tests.isEmpty()) b.append("<li>暂无核酸检测记录</li>");
            return document("核酸检测记录", b.append("</ul>").toString());
        }
        List<LocalDate> doses = new ArrayList<>(p.doses);
        doses.sort(null);
        for (int i = 0; i < doses.size(); i++) b.append("<li>第").append(i + 1).append("针：").append(doses.get(i)).append("</li>");
        if (doses.isEmpty()) b.append("<li>暂无疫苗接种记录</li>");
        return document("疫苗接种记录", b.append("</ul>").toString());
    }

    private static String document(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
