/*
 * Stand-in for the app's server (not the real backend): the managers' statistics (monitoring,
 * health codes, nucleic-acid reports, vaccination, visitors) and the nucleic reminder setting,
 * all counted from the stored records of the asked day(s) and projects.
 *
 * Nucleic rules: a report stays valid settings.nucleicValidHours (72) after it came out. As of a
 * time T, "到期" (hour 0) = no valid report at T; "N小时内" = valid at T but expiring within N hours;
 * "已采样" = sampled by T with the report not yet out. The manager's reminder setting supplies
 * the N of the "other" figure. For a past day T is its end (23:59:59), for today it is now.
 */
package stubserver;

import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;

class Admin {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;

    Admin(StubServer s) {
        store = s.store;
        s.route("api/appAdmin/adminMonitor", true, this::adminMonitor);
        s.route("api/appAdmin/adminHeath", true, this::adminHeath);
        s.route("api/appAdmin/adminHeathWeekly", true, this::adminHeathWeekly);
        s.route("api/appAdmin/appNuclein", true, this::appNuclein);
        s.route("api/appAdmin/appVaccine", true, this::appVaccine);
        s.route("api/appAdmin/visitor", true, this::visitor);
        s.route("api/app/currentNucleinSetting", true, this::currentSetting);
        s.route("api/app/addNucleinSetting", true, this::addSetting);
        s.route("api/app/removeSetting", true, this::removeSetting);
    }

    // ---- shared rules ----

    private static Store.Person manager(Req r) {
        if (!r.caller.manager()) throw new Refusal("无管理权限");
        return r.caller;
    }

    /** "yyyy-MM-dd..." -> the day; none -> today. */
    private static LocalDate day(String text) {
        if (text == null || text.isEmpty()) return LocalDate.now();
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text, DAY);
        } catch (DateTimeParseException e) {
            throw new Refusal("日期格式不正确: " + text);
        }
    }

    private static LocalDateTime asOf(LocalDate day) {
        return day.equals(LocalDate.now()) ? LocalDateTime.now() : day.atTime(23, 59, 59);
    }

    private int validHours() {
        return store.seed.settings.nucleicValidHours;
    }

    /** Hours of validity the newest report out by t has left at t (0 or less: none valid). */
    private double hoursLeft(Store.Person p, LocalDateTime t) {
        LocalDateTime last = p.lastReportAt(t);
        return last == null ? 0 : Duration.between(t, last.plusHours(validHours())).toNanos() / 3.6e12;
    }

    /** hours 0: no valid report ("到期"); otherwise valid but expiring within the hours. */
    private static boolean due(double left, int hours) {
        return hours == 0 ? left <= 0 : left > 0 && left <= hours;
    }

    /** The dashboard's nucleic figures, from each person's hours of validity left. */
    private static Map<String, Object> nuclein(List<Double> left, Store.NucleinSetting setting) {
        int expired = 0, within12 = 0, withinOther = 0;
        for (double l : left) {
            if (due(l, 0)) expired++;
            if (due(l, 12)) within12++;
            if (setting != null && due(l, setting.value)) withinOther++;
        }
        return map("countValid", expired, "count12HourValid", within12, "countOtherValid", withinOther,
                "otherName", setting == null ? "未设置提醒时间" : setting.value + "小时内（含）");
    }

    private List<Store.Person> staff(List<Store.Project> scope) {
        List<Store.Person> list = new ArrayList<>();
        for (Store.Project p : scope) list.addAll(store.staff(p));
        return list;
    }

    /** green/yellow/red counts of the monitored people's codes that day. */
    private static int[] codes(List<Store.Person> people, LocalDate day) {
        int[] c = new int[3];
        for (Store.Person p : people) {
            String code = p.monitored ? p.healthOn(day) : null;
            if ("green".equals(code)) c[0]++;
            if ("yellow".equals(code)) c[1]++;
            if ("red".equals(code)) c[2]++;
        }
        return c;
    }

    private static int monitored(List<Store.Person> people) {
        return (int) people.stream().filter(p -> p.monitored).count();
    }

    /** never/once/twice/thrice (three or more) */
    private static int[] doses(List<Store.Person> people, LocalDateTime t) {
        int[] c = new int[4];
        for (Store.Person p : people) c[Math.min(3, p.dosesAt(t))]++;
        return c;
    }

    // ---- dashboard ----

    private Object adminMonitor(Req r) {
        Store.Person m = manager(r);
        LocalDate day = day(r.str("date"));
        LocalDateTime t = asOf(day);
        List<Store.Person> people = staff(store.scope(m, r.ints("projectIdList")));
        int[] c = codes(people, day);
        int[] v = doses(people, t);
        List<Double> left = new ArrayList<>();
        for (Store.Person p : people) left.add(hoursLeft(p, t));
        return map("personCountAll", people.size(), "personCountMonitor", monitored(people), "now", t.format(MINUTE),
                "health", map("green", c[0], "yellow", c[1], "red", c[2]),
                "nuclein", nuclein(left, store.settingOf(m)),
                "vaccine", map("never", v[0], "once", v[1], "twice", v[2], "thrice", v[3]));
    }

    // ---- health codes ----

    private static String notice(String label, List<String> names) {
        return names.isEmpty() ? null : label + names.size() + "名" + String.join("，", names);
    }

    private Object adminHeath(Req r) {
        Store.Person m = manager(r);
        LocalDate day = day(r.str("startTime"));
        List<Store.Project> scope = store.scope(m, r.ints("projectIdList"));
        List<String> reds = new ArrayList<>(), yellows = new ArrayList<>();
        List<Object> projects = new ArrayList<>();
        for (Store.Project pr : scope) {
            List<Object> teams = new ArrayList<>();
            for (Map.Entry<Store.Team, List<Store.Person>> e : store.staffByTeam(pr).entrySet()) {
                List<Object> flagged = new ArrayList<>();
                for (Store.Person p : e.getValue()) {
                    String code = p.monitored ? p.healthOn(day) : null;
                    if ("red".equals(code)) reds.add(p.name);
                    if ("yellow".equals(code)) yellows.add(p.name);
                    if ("red".equals(code) || "yellow".equals(code)) flagged.add(map("username", p.name, "code", code));
                }
                int[] tc = codes(e.getValue(), day);
                teams.add(map("teamName", e.getKey().teamName, "allPersonCount", e.getValue().size(),
                        "countYellow", tc[1], "countRed", tc[2], "yellowRedPersonList", flagged));
            }
            List<Store.Person> people = store.staff(pr);
            int[] pc = codes(people, day);
            projects.add(map("projectName", pr.projectName, "personCountInMonitor", monitored(people),
                    "countGreen", pc[0], "countYellow", pc[1], "countRed", pc[2], "teamList", teams));
        }
        List<Store.Person> people = staff(scope);
        int[] c = codes(people, day);
        return map("now", day.format(DAY), "allPersonCount", people.size(), "personCountMonitor", monitored(people),
                "countGreen", c[0], "countYellow", c[1], "countRed", c[2],
                "redNotice", notice("红码人员", reds), "yellowNotice", notice("黄码人员", yellows),
                "projectList", projects);
    }

    private Object adminHeathWeekly(Req r) {
        Store.Person m = manager(r);
        LocalDate start = day(r.str("startTime"));
        LocalDate end = r.str("endTime") == null ? start : day(r.str("endTime"));
        if (end.isBefore(start) || end.toEpochDay() - start.toEpochDay() > 31) throw new Refusal("时间范围不正确");
        List<Store.Person> people = staff(store.scope(m, r.ints("projectIdList")));
        List<Object> rows = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            int[] c = codes(people, d);
            rows.add(map("date", d.format(DAY), "allPersonCount", people.size(), "countGreen", c[0], "countYellow", c[1], "countRed", c[2]));
        }
        return map("healthList", rows);
    }

    // ---- nucleic-acid reports ----

    private Object appNuclein(Req r) {
        Store.Person m = manager(r);
        int hour = r.num("hour", 0);
        if (hour < 0) throw new Refusal("时间不正确");
        LocalDateTime t = LocalDateTime.now();
        List<Store.Project> scope = store.scope(m, r.ints("projectIdList"));
        List<Object> projects = new ArrayList<>();
        int all = 0, teamCount = 0, invalidAll = 0, collectAll = 0;
        for (Store.Project pr : scope) {
            List<Object> teams = new ArrayList<>();
            int pAll = 0, pInvalid = 0, pCollect = 0;
            for (Map.Entry<Store.Team, List<Store.Person>> e : store.staffByTeam(pr).entrySet()) {
                List<Object> invalid = new ArrayList<>(), collected = new ArrayList<>();
                for (Store.Person p : e.getValue()) {
                    if (due(hoursLeft(p, t), hour)) invalid.add(map("username", p.name));
                    if (p.sampledWaitingAt(t)) collected.add(map("username", p.name));
                }
                teams.add(map("teamName", e.getKey().teamName, "allPersonCount", e.getValue().size(),
                        "collectCount", collected.size(), "invalidCount", invalid.size(),
                        "collectList", collected, "invalidList", invalid));
                pAll += e.getValue().size();
                pInvalid += invalid.size();
                pCollect += collected.size();
            }
            projects.add(map("projectName", pr.projectName, "teamCount", pr.teams.size(), "allPersonCount", pAll,
                    "collectCount", pCollect, "invalidCount", pInvalid, "teamList", teams));
            all += pAll;
            teamCount += pr.teams.size();
            invalidAll += pInvalid;
            collectAll += pCollect;
        }
        return map("now", t.format(MINUTE), "allPersonCount", all, "collectCount", collectAll, "invalidCount", invalidAll,
                "projectCount", scope.size(), "teamCount", teamCount, "projectList", projects);
    }

    // ---- vaccination ----

    private Object appVaccine(Req r) {
        Store.Person m = manager(r);
        LocalDateTime t = LocalDateTime.now();
        List<Store.Project> scope = store.scope(m, r.ints("projectIdList"));
        List<Object> projects = new ArrayList<>();
        int teamCount = 0;
        for (Store.Project pr : scope) {
            List<Object> teams = new ArrayList<>();
            for (Map.Entry<Store.Team, List<Store.Person>> e : store.staffByTeam(pr).entrySet()) {
                List<Object> never = new ArrayList<>();
                for (Store.Person p : e.getValue()) if (p.dosesAt(t) == 0) never.add(map("userId", p.id, "username", p.name));
                teams.add(map("teamId", e.getKey().id, "teamName", e.getKey().teamName, "allPersonCount", e.getValue().size(),
                        "personNeverCount", never.size(), "neverList", never));
            }
            List<Store.Person> people = store.staff(pr);
            int[] v = doses(people, t);
            projects.add(map("projectId", pr.id, "projectName", pr.projectName, "allPersonCount", people.size(), "teamCount", pr.teams.size(),
                    "neverCount", v[0], "onceCount", v[1], "twiceCount", v[2], "thriceCount", v[3], "teamList", teams));
            teamCount += pr.teams.size();
        }
        List<Store.Person> people = staff(scope);
        int[] v = doses(people, t);
        return map("now", t.format(MINUTE), "allPersonCount", people.size(), "projectCount", scope.size(), "teamCount", teamCount,
                "neverCount", v[0], "onceCount", v[1], "twiceCount", v[2], "thriceCount", v[3], "projectList", projects);
    }

    // ---- visitors (of all the manager's projects) ----

    private Object visitor(Req r) {
        Store.Person m = manager(r);
        LocalDate day = day(r.str("date"));
        List<Integer> mine = new ArrayList<>();
        for (Store.Project p : store.projectsOf(m)) mine.add(p.id);
        int all = 0, withCode = 0;
        int[] c = new int[3], v = new int[4];
        List<Double> left = new ArrayList<>();   // hours of validity left at each visit
        for (Store.Visitor vi : store.seed.visitors) {
            if (!mine.contains(vi.projectId) || !vi.at.toLocalDate().equals(day)) continue;
            all++;
            if (vi.code != null) withCode++;
            if ("green".equals(vi.code)) c[0]++;
            if ("yellow".equals(vi.code)) c[1]++;
            if ("red".equals(vi.code)) c[2]++;
            v[Math.min(3, vi.doses)]++;
            left.add(vi.reportHoursBefore == null ? 0 : validHours() - vi.reportHoursBefore);
        }
        List<Object> perDay = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            long n = store.seed.visitors.stream().filter(x -> mine.contains(x.projectId) && x.at.toLocalDate().equals(d)).count();
            perDay.add(map("date", d.format(DAY), "count", n));
        }
        String now = asOf(day).format(MINUTE);
        return map("personCountAll", all, "personCountMonitor", withCode, "now", now,
                "health", map("green", c[0], "yellow", c[1], "red", c[2], "personCountAll", all, "now", now),
                "vaccine", map("never", v[0], "once", v[1], "twice", v[2], "thrice", v[3]),
                "nuclein", nuclein(left, store.settingOf(m)),
                "visitorCountList", perDay);
    }

    // ---- the manager's nucleic reminder setting ----

    private Object currentSetting(Req r) {
        Store.NucleinSetting s = store.settingOf(r.caller);
        return s == null ? map("id", 0) : map("id", s.id, "value", s.value);
    }

    private Object addSetting(Req r) {
        Integer value = r.num("value");
        if (value == null || value <= 0) throw new Refusal("请输入大于0的小时数");
        store.seed.nucleinSettings.removeIf(s -> s.ownerId == r.caller.id);
        Store.NucleinSetting s = new Store.NucleinSetting();
        s.id = store.newId();
        s.ownerId = r.caller.id;
        s.value = value;
        store.seed.nucleinSettings.add(s);
        return null;
    }

    private Object removeSetting(Req r) {
        Store.NucleinSetting s = store.settingOf(r.caller);
        if (s == null || s.id != r.num("id", 0)) throw new Refusal("该设置不存在");
        store.seed.nucleinSettings.remove(s);
        return null;
    }
}
