/*
 * Stand-in for the app's server (not the real backend): sign-in, registration, the person's own
 * record, and the project/team look-ups.
 */
package stubserver;

import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stubserver.StubServer.map;

class Accounts {

    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");
    /** The sign-in stand-in hands this prefix + the phone as its login token. */
    private static final String SIM_TOKEN = "simtoken-";

    private final StubServer s;
    private final Store store;
    /** Phones whose register code was checked in regStep1, until when step 2 may use them. */
    final Map<String, LocalDateTime> verifiedPhones = new HashMap<>();

    Accounts(StubServer server) {
        s = server;
        store = server.store;
        s.route("api/sys/getLoginCode", false, this::getLoginCode);
        s.route("api/sys/login", false, this::login);
        s.route("api/sys/loginVerify", false, this::loginVerify);
        s.route("api/sys/getRegCode", false, this::getRegCode);
        s.route("api/sys/regStep1", false, this::regStep1);
        s.route("api/sys/checkIdCard", false, this::checkIdCard);
        s.route("api/sys/regStep2", false, this::regStep2);
        s.route("api/appProjectTeam/listProject", false, this::listProject);
        s.route("api/appProjectTeam/listTeam", false, this::listTeam);
        s.route("api/sys/me", true, this::me);
        s.route("api/app/userProject", true, this::userProject);
        s.route("api/user/getModifyPhoneCode", true, this::getModifyPhoneCode);
        s.route("api/user/modifyPhoneCode", true, this::modifyPhone);
        s.route("api/user/modifyAddress", true, this::modifyAddress);
        s.route("api/user/modifyProjectTeam", true, this::modifyProjectTeam);
        s.route("api/user/getLogoutCode", true, this::getLogoutCode);
        s.route("api/user/closePhone", true, this::closePhone);
    }

    private static String phone(Req r) {
        String phone = r.str("phone");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal("请输入正确的11位手机号");
        return phone;
    }

    /** The request's phone, which nobody may hold yet (else the given refusal). */
    private String freePhone(Req r, String taken) {
        String phone = phone(r);
        if (store.personByPhone(phone) != null) throw new Refusal(taken);
        return phone;
    }

    /** The person, who must exist (else the given refusal) and be approved. */
    private static Store.Person active(Store.Person p, String unknown) {
        if (p == null) throw new Refusal(unknown);
        if (!p.active()) throw new Refusal("账号正在审核中，请耐心等待");
        return p;
    }

    // ---- login ----

    private Object getLoginCode(Req r) {
        Store.Person p = active(store.personByPhone(phone(r)), "该用户不存在");
        s.sendSms(p.phone, "login");
        return null;
    }

    private Object login(Req r) {
        String phone = phone(r);
        Store.Person p = active(store.personByPhone(phone), "该用户不存在");
        s.checkSms(phone, "login", r.str("code"));
        return loginResult(p);
    }

    private Object loginVerify(Req r) {
        String token = r.str("loginToken");
        Store.Person p = active(token != null && token.startsWith(SIM_TOKEN) ? store.personByPhone(token.substring(SIM_TOKEN.length())) : null,
                "一键登录校验失败，请使用验证码登录");
        return loginResult(p);
    }

    private Object loginResult(Store.Person p) {
        return map("token", s.issueToken(p), "realName", p.name, "phone", p.phone, "role", p.role);
    }

    // ---- registration: code, step 1 (phone), ID check, step 2 (the person) ----

    private Object getRegCode(Req r) {
        String phone = freePhone(r, "该手机号已注册");
        s.sendSms(phone, "register");
        return null;
    }

    private Object regStep1(Req r) {
        String phone = freePhone(r, "该手机号已注册");
        s.checkSms(phone, "register", r.str("code"));
        verifiedPhones.put(phone, LocalDateTime.now().plusHours(1));
        return null;
    }

    private void checkIdCard(String name, String idCard) {
        if (name == null || name.isEmpty()) throw new Refusal("请输入姓名");
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) throw new Refusal("身份证号格式不正确");
        for (Store.Person p : store.seed.people) {
            if (!"closed".equals(p.status) && p.idCard.equalsIgnoreCase(idCard)) throw new Refusal("该身份证号已注册");
        }
    }

    private Object checkIdCard(Req r) {
        checkIdCard(r.str("name"), r.str("idCard"));
        return null;
    }

    private Object regStep2(Req r) {
        String phone = phone(r);
        LocalDateTime until = verifiedPhones.get(phone);
        if (until == null || until.isBefore(LocalDateTime.now())) throw new Refusal("请先验证手机号");
        if (store.personByPhone(phone) != null) throw new Refusal("该手机号已注册");
        checkIdCard(r.str("name"), r.str("idCard"));
        Store.Project project = store.project(r.num("projectId", 0));
        Store.Team team = store.team(project, r.num("teamId", 0));
        if (project == null || team == null) throw new Refusal("请选择项目组和队伍");
        Store.Person p = new Store.Person();
        p.id = store.newId();
        p.phone = phone;
        p.name = r.str("name");
        p.idCard = r.str("idCard").toUpperCase();
        p.gender = r.num("gender", 0);
        p.province = r.str("province");
        p.city = r.str("city");
        p.area = r.str("area");
        p.address = r.str("address");
        p.projectId = project.id;
        p.teamId = team.id;
        p.role = 0;
        p.status = "pending";
        store.seed.people.add(p);
        verifiedPhones.remove(phone);
        System.out.println("[stub-server] registration of " + phone + " (" + p.name + ") waits for approval: GET /stub/approve?phone=" + phone);
        return null;
    }

    // ---- projects and teams ----

    private Object listProject(Req r) {
        String title = r.str("title");
        List<Object> list = new ArrayList<>();
        for (Store.Project p : store.seed.projects) {
            if (title == null || p.projectName.contains(title)) list.add(map("id", p.id, "projectName", p.projectName));
        }
        return map("list", list);
    }

    private Object listTeam(Req r) {
        Store.Project project = store.project(r.num("projectId", 0));
        List<Object> list = new ArrayList<>();
        if (project != null) for (Store.Team t : project.teams) list.add(map("id", t.id, "teamName", t.teamName));
        return map("list", list);
    }

    private Object userProject(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Project p : store.projectsOf(r.caller)) {
            List<Object> teams = new ArrayList<>();
            for (Store.Team t : p.teams) teams.add(map("teamId", t.id, "teamName", t.teamName));
            list.add(map("projectId", p.id, "projectName", p.projectName, "personCount", store.staff(p).size(),
                    "teamCount", p.teams.size(), "teamList", teams));
        }
        return map("list", list);
    }

    // ---- the person's own record ----

    private Object me(Req r) {
        Store.Person p = r.caller;
        return map("realName", p.name, "phone", p.phone, "idCard", p.idCard, "gender", p.gender,
                "province", p.province, "city", p.city, "area", p.area, "address", p.address);
    }

    private Object getModifyPhoneCode(Req r) {
        String phone = freePhone(r, "该手机号已被使用");
        s.sendSms(phone, "modifyPhone");
        return null;
    }

    private Object modifyPhone(Req r) {
        String phone = freePhone(r, "该手机号已被使用");
        s.checkSms(phone, "modifyPhone", r.str("code"));
        r.caller.phone = phone;
        return null;
    }

    private Object modifyAddress(Req r) {
        if (r.str("province") == null || r.str("city") == null) throw new Refusal("请选择省市区");
        r.caller.province = r.str("province");
        r.caller.city = r.str("city");
        r.caller.area = r.str("area");
        if (r.str("address") != null) r.caller.address = r.str("address");
        return null;
    }

    private Object modifyProjectTeam(Req r) {
        Store.Project project = store.project(r.num("projectId", 0));
        Store.Team team = store.team(project, r.num("teamId", 0));
        if (project == null || team == null) throw new Refusal("请选择项目组和队伍");
        r.caller.projectId = project.id;
        r.caller.teamId = team.id;
        return null;
    }

    private Object getLogoutCode(Req r) {
        String phone = phone(r);
        if (!phone.equals(r.caller.phone)) throw new Refusal("请输入当前账号绑定的手机号");
        s.sendSms(phone, "logout");
        return null;
    }

    private Object closePhone(Req r) {
        String phone = r.caller.phone;
        if (r.str("phone") != null && !r.str("phone").equals(phone)) throw new Refusal("请输入当前账号绑定的手机号");
        s.checkSms(phone, "logout", r.str("code"));
        r.caller.status = "closed";
        s.tokens.values().removeIf(id -> id == r.caller.id);
        return null;
    }
}
