/*
 * Stand-in for the app's server (not the real backend): the data it holds in memory.
 * Seeded from stubs/server/data.json, whose times are relative to now ("daysAgo", "hoursAgo"),
 * so "today" and "the last seven days" always hold records. reset() reloads the seed.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    // ---- the seed file's shape (Gson fills these; times are resolved by load()) ----

    static class Settings {
        int nucleicValidHours = 72;   // a report stays valid this long
        int smsCodeMinutes = 5;       // an SMS code expires after this long
        String appVersion = "v1.0.1";
    }

    static class Team {
        int id;
        String teamName;
    }

    static class Project {
        int id;
        String projectName;
        List<Team> teams = new ArrayList<>();
    }

    /** One nucleic-acid test: sampled, and reported (no report yet = still waiting). */
    static class NucleicTest {
        Double sampledHoursAgo;
        Double reportHoursAgo;
        transient LocalDateTime sampled, reported;
    }

    static class Person {
        int id;
        String phone, name, idCard, province, city, area, address;
        int gender;               // 1 男, 2 女
        int projectId, teamId;
        int role;                 // 0 staff, 1 and 2 managers
        String status = "active"; // active, pending (waiting for approval), closed
        boolean monitored;
        List<Integer> managedProjects = new ArrayList<>();
        List<String> health = new ArrayList<>();           // index = days ago: green, yellow, red (null = no record)
        List<NucleicTest> nucleic = new ArrayList<>();
        List<Integer> vaccineDaysAgo = new ArrayList<>();  // one entry per dose
        transient List<LocalDate> doses = new ArrayList<>();

        boolean active() {
            return "active".equals(status);
        }

        boolean manager() {
            return role == 1 || role == 2;
        }

        String healthOn(LocalDate day) {
            int i = (int) (LocalDate.now().toEpochDay() - day.toEpochDay());
            return i >= 0 && i < health.size() ? health.get(i) : null;
        }

        int dosesAt(LocalDateTime t) {
            return (int) doses.stream().filter(d -> !d.isAfter(t.toLocalDate())).count();
        }

        LocalDateTime lastReportAt(LocalDateTime t) {
            LocalDateTime last = null;
            for (NucleicTest n : nucleic) {
                if (n.reported != null && !n.reported.isAfter(t) && (last == null || n.reported.isAfter(last))) last = n.reported;
            }
            return last;
        }

        /** Sampled by t, with the report not out by t. */
        boolean sampledWaitingAt(LocalDateTime t) {
            for (NucleicTest n : nucleic) {
                if (n.sampled != null && !n.sampled.isAfter(t) && (n.reported == null || n.reported.isAfter(t))) return true;
            }
            return false;
        }
    }

    static class Visitor {
        String name;
        int projectId;
        int daysAgo;
        String time = "10:00";
        String code;                  // health code that day
        int doses;
        Double reportHoursBefore;     // age of the visitor's nucleic report at the visit (null = none)
        transient LocalDateTime at;
    }

    static class News {
        int id;
        String cityName, title, cover, siteName, htmlContent;
        double hoursAgo;
        transient LocalDateTime time;
    }

    static class Area {
        String areaName;
        int xzqz, xyqz, ljwzz;
    }

    static class CityFigures {
        String cityName, xzbt, xzwzz, xyqz, ljqz, ljzy, ljsw;
        List<Area> areas = new ArrayList<>();
    }

    static class Site {
        int id;
        String orgName, address, cityName, areaName, workTimeOriginText;
        int levelId, serviceStatusId;
        double gisLat, gisLng;
        List<String> phoneList = new ArrayList<>();
    }

    static class Message {
        int id;
        String to;                                 // the phone of the person whose box holds it
        String title, subTitle, sendTypeStr = "系统推送";
        int messageType;
        double hoursAgo;
        boolean read;
        List<String> about = new ArrayList<>();    // phones of the people the message is about
        transient LocalDateTime time;
        transient int toId;
        transient List<Integer> aboutIds = new ArrayList<>();
    }

    static class Help {
        String title, content;
    }

    static class NucleinSetting {
        int id;
        String phone;   // the manager it belongs to (seed)
        int value;      // hours
        transient int ownerId;
    }

    static class Seed {
        Settings settings = new Settings();
        List<Project> projects = new ArrayList<>();
        List<Person> people = new ArrayList<>();
        List<Visitor> visitors = new ArrayList<>();
        List<News> news = new ArrayList<>();
        List<CityFigures> epidemic = new ArrayList<>();
        List<Site> sites = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Help> help = new ArrayList<>();
        List<NucleinSetting> nucleinSettings = new ArrayList<>();
    }

    /** Stored feedback: who sent it, and what. */
    static class Feedback {
        String from;
        int type;
        String content, phone;
        List<String> imageList;
        String time;
    }

    // ---- the live state ----

    final Path dataFile;
    Seed seed;
    final List<Feedback> feedback = new ArrayList<>();
    int nextId;

    Store(Path dataFile) {
        this.dataFile = dataFile;
        load();
    }

    synchronized void load() {
        String json;
        try {
            json = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read its seed data " + dataFile.toAbsolutePath(), e);
        }
        Seed s = new Gson().fromJson(json, Seed.class);
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        for (Person p : s.people) {
            for (NucleicTest n : p.nucleic) {
                n.sampled = n.sampledHoursAgo == null ? null : ago(now, n.sampledHoursAgo);
                n.reported = n.reportHoursAgo == null ? null : ago(now, n.reportHoursAgo);
            }
            for (int d : p.vaccineDaysAgo) p.doses.add(today.minusDays(d));
        }
        for (Visitor v : s.visitors) v.at = LocalDateTime.of(today.minusDays(v.daysAgo), LocalTime.parse(v.time));
        for (News n : s.news) n.time = ago(now, n.hoursAgo);
        seed = s;
        for (Message m : s.messages) {
            m.time = ago(now, m.hoursAgo);
            m.toId = personByPhone(m.to).id;
            for (String phone : m.about) m.aboutIds.add(personByPhone(phone).id);
        }
        for (NucleinSetting ns : s.nucleinSettings) ns.ownerId = personByPhone(ns.phone).id;
        feedback.clear();
        nextId = 1000;
    }

    private static LocalDateTime ago(LocalDateTime now, double hours) {
        return now.minusSeconds(Math.round(hours * 3600));
    }

    synchronized int newId() {
        return ++nextId;
    }

    // ---- look-ups ----

    Person personByPhone(String phone) {
        for (Person p : seed.people) if (!"closed".equals(p.status) && p.phone.equals(phone)) return p;
        return null;
    }

    Person personById(int id) {
        for (Person p : seed.people) if (p.id == id) return p;
        return null;
    }

    Project project(int id) {
        for (Project p : seed.projects) if (p.id == id) return p;
        return null;
    }

    Team team(Project project, int teamId) {
        if (project != null) for (Team t : project.teams) if (t.id == teamId) return t;
        return null;
    }

    /** The projects a person may see: a manager's managed projects, else the person's own. */
    List<Project> projectsOf(Person p) {
        List<Project> list = new ArrayList<>();
        if (p.manager()) {
            for (int id : p.managedProjects) if (project(id) != null) list.add(project(id));
        } else if (project(p.projectId) != null) {
            list.add(project(p.projectId));
        }
        return list;
    }

    /** The asked projects among those the person may see; none asked = all of them. */
    List<Project> scope(Person p, List<Integer> asked) {
        List<Project> mine = projectsOf(p);
        if (asked == null || asked.isEmpty()) return mine;
        List<Project> list = new ArrayList<>();
        for (Project pr : mine) if (asked.contains(pr.id)) list.add(pr);
        return list;
    }

    /** The active staff of a project, by team id in the project's team order. */
    Map<Team, List<Person>> staffByTeam(Project project) {
        Map<Team, List<Person>> map = new LinkedHashMap<>();
        for (Team t : project.teams) map.put(t, new ArrayList<>());
        for (Person p : seed.people) {
            if (p.active() && p.role == 0 && p.projectId == project.id) {
                Team t = team(project, p.teamId);
                if (t != null) map.get(t).add(p);
            }
        }
        return map;
    }

    List<Person> staff(Project project) {
        List<Person> list = new ArrayList<>();
        for (List<Person> l : staffByTeam(project).values()) list.addAll(l);
        return list;
    }

    NucleinSetting settingOf(Person manager) {
        for (NucleinSetting s : seed.nucleinSettings) if (s.ownerId == manager.id) return s;
        return null;
    }
}
