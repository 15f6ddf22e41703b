/*
 * Replacement for the app's server, part of server.ApiServer: training sessions of the user's period,
 * clock-in by the session's times, make-up applications and attendance by month and day.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.ApiServer.Fail;
import static server.ApiServer.Req;
import static server.ApiServer.TIME;
import static server.ApiServer.decimal;
import static server.ApiServer.newest;
import static server.ApiServer.now;
import static server.ApiServer.page;
import static server.ApiServer.str;
import static server.ApiServer.time;

final class Training {
    private final ApiServer s;
    /** user -> record id ("<session id>-<0 start|1 end>") -> its clock state */
    private final Map<String, Map<String, JsonObject>> clocks = new HashMap<>();
    final List<JsonObject> applications;

    Training(ApiServer s) {
        this.s = s;
        applications = s.list("attendanceApplies");
        for (JsonObject c : s.list("clocks")) clocks.computeIfAbsent(str(c, "_userId"), k -> new HashMap<>()).put(str(c, "id"), c);
        s.on("GET", "train/page", this::sessionPage);
        s.on("GET", "train/clock/list", r -> {
            String user = r.user();
            return records(user, session(user, r.s("id")));
        });
        s.on("POST", "train/clock", this::clock);
        s.on("POST", "attendance/apply", this::apply);
        s.on("GET", "attendance/apply/page", r -> {
            String user = r.user();
            return page(newest(applications, a -> str(a, "_userId").equals(user)), r);
        });
        s.on("GET", "attendance/summary", this::summary);
        s.on("GET", "attendance/month", r -> {
            Map<Integer, Integer> days = new TreeMap<>();
            String user = r.user();
            for (JsonObject t : inMonth(r)) {
                boolean abnormal = false;
                for (JsonElement c : records(user, t)) abnormal |= List.of(0, 2, 4).contains(c.getAsJsonObject().get("logStatus").getAsInt());
                days.merge(at(t, 0).getDayOfMonth(), abnormal ? 1 : 0, Math::max);
            }
            JsonArray list = new JsonArray();
            days.forEach((day, status) -> {
                JsonObject o = new JsonObject();
                o.addProperty("days", day);
                o.addProperty("attendanceStatus", status);
                list.add(o);
            });
            return list;
        });
        s.on("GET", "attendance/day", this::day);
    }

    /** The sessions of the user's period, earliest first. */
    private List<JsonObject> sessions(String user) {
        String period = str(s.user(user), "periodId");
        List<JsonObject> list = new ArrayList<>();
        s.list("trainings").stream().filter(t -> !period.isEmpty() && str(t, "periodId").equals(period)).forEach(list::add);
        list.sort(Comparator.comparing(t -> str(t, "teachTime")));
        return list;
    }

    private JsonObject session(String user, String id) {
        return sessions(user).stream().filter(t -> str(t, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "培训不存在"));
    }

    /** Class start (type 0) or end (type 1) as scheduled. */
    private static LocalDateTime at(JsonObject t, int type) {
        return time(str(t, type == 0 ? "teachTime" : "endTime"));
    }

    private static LocalDateTime opens(JsonObject t, int type) {
        return at(t, type).minusMinutes(t.get(type == 0 ? "startBefore" : "endBefore").getAsInt());
    }

    private static LocalDateTime closes(JsonObject t, int type) {
        return at(t, type).plusMinutes(t.get(type == 0 ? "startAfter" : "endAfter").getAsInt());
    }

    /** The user's record: logStatus -1 not yet, 0 missed, 1 on time, 2 late, 3 make-up, 4 left early. */
    private JsonObject record(String user, JsonObject t, int type) {
        String id = str(t, "id") + "-" + type;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("teachTime", at(t, type).format(TIME));
        o.addProperty("jwCode", str(t, "jwCode"));
        o.addProperty("whetherLog", 0);
        o.addProperty("logStatus", LocalDateTime.now().isAfter(closes(t, type)) ? 0 : -1);
        o.addProperty("reLogStatus", 0);
        o.addProperty("learnTime", at(t, type).format(TIME));
        o.addProperty("address", "");
        JsonObject clock = clocks.getOrDefault(user, Map.of()).get(id);
        if (clock != null) clock.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private JsonArray records(String user, JsonObject t) {
        JsonArray list = new JsonArray();
        list.add(record(user, t, 0));
        list.add(record(user, t, 1));
        return list;
    }

    /** GET train/page: logStatus 0 = sessions still open for clocking, 1 = those past, latest first. */
    private JsonElement sessionPage(Req r) {
        String user = r.user();
        boolean past = r.i("logStatus", 0) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : sessions(user)) {
            if (LocalDateTime.now().isAfter(closes(t, 1)) != past) continue;
            JsonObject o = t.deepCopy();
            o.addProperty("nowDate", now());
            o.addProperty("periodNo", s.periodNo(str(t, "periodId")));
            o.add("trainStudentAttendance", records(user, t));
            list.add(o);
        }
        if (past) Collections.reverse(list);
        return page(list, r);
    }

    /** The session of a record id of this user, or 404. */
    private JsonObject sessionOf(String user, String recordId) {
        int dash = recordId.lastIndexOf('-');
        if (dash < 0 || !recordId.endsWith("-0") && !recordId.endsWith("-1")) throw new Fail(404, "打卡记录不存在");
        return session(user, recordId.substring(0, dash));
    }

    /** POST train/clock: within the record's window; on time up to the scheduled time, late or early after or before it. */
    private JsonElement clock(Req r) {
        String user = r.user(), id = r.s("id");
        JsonObject t = sessionOf(user, id);
        int type = id.endsWith("-0") ? 0 : 1;
        if (r.s("address").isEmpty()) throw new Fail(400, "未获取到打卡地址");
        if (record(user, t, type).get("whetherLog").getAsInt() == 1) throw new Fail(409, "已打卡，请勿重复打卡");
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(opens(t, type))) throw new Fail(400, "还未到打卡时间");
        if (now.isAfter(closes(t, type))) throw new Fail(400, "已过打卡时间");
        JsonObject c = new JsonObject();
        c.addProperty("whetherLog", 1);
        c.addProperty("logStatus", type == 0 ? (now.isAfter(at(t, 0)) ? 2 : 1) : (now.isBefore(at(t, 1)) ? 4 : 1));
        c.addProperty("learnTime", now.format(TIME));
        c.addProperty("address", r.s("address"));
        clocks.computeIfAbsent(user, k -> new HashMap<>()).put(id, c);
        return null;
    }

    /** POST attendance/apply: for a missed record; stored pending, and the record shows as awaiting make-up. */
    private JsonElement apply(Req r) {
        String user = r.user(), id = r.s("studentAttendanceId");
        JsonObject t = sessionOf(user, id), rec = record(user, t, id.endsWith("-0") ? 0 : 1);
        if (rec.get("logStatus").getAsInt() != 0) throw new Fail(400, "该记录无需补卡");
        if (r.s("reason").isEmpty()) throw new Fail(400, "请填写补卡原因");
        JsonObject c = new JsonObject();
        c.addProperty("logStatus", 3);
        c.addProperty("reLogStatus", 0);
        clocks.computeIfAbsent(user, k -> new HashMap<>()).put(id, c);
        JsonObject u = s.user(user), app = new JsonObject();
        app.addProperty("_userId", user);
        app.addProperty("id", s.nextId("ma"));
        app.addProperty("studentAttendanceId", id);
        app.addProperty("checkStatus", 0);
        app.addProperty("createTime", now());
        app.addProperty("infoName", s.orgName(u));
        app.addProperty("learnTime", str(rec, "teachTime"));
        app.addProperty("periodNo", s.periodNo(str(t, "periodId")));
        app.addProperty("reason", r.s("reason"));
        app.addProperty("remark", "");
        app.addProperty("userName", str(u, "fullName"));
        app.addProperty("reasonFilePath", r.s("reasonFilePath"));
        applications.add(app);
        return null;
    }

    private List<JsonObject> inMonth(Req r) {
        int year = r.i("year", 0), month = r.i("month", 0);
        if (month < 1 || month > 12) throw new Fail(400, "月份有误");
        List<JsonObject> list = new ArrayList<>();
        sessions(r.user()).stream().filter(t -> at(t, 0).getYear() == year && at(t, 0).getMonthValue() == month).forEach(list::add);
        return list;
    }

    /** GET attendance/summary: late starts, early leaves, and average hours per attended day of the month. */
    private JsonElement summary(Req r) {
        String user = r.user();
        int late = 0, early = 0;
        Map<LocalDate, Double> hours = new HashMap<>();
        for (JsonObject t : inMonth(r)) {
            JsonObject start = record(user, t, 0), end = record(user, t, 1);
            if (start.get("logStatus").getAsInt() == 2) late++;
            if (end.get("logStatus").getAsInt() == 4) early++;
            if (start.get("whetherLog").getAsInt() == 1 && end.get("whetherLog").getAsInt() == 1) {
                double h = Duration.between(time(str(start, "learnTime")), time(str(end, "learnTime"))).toMinutes() / 60.0;
                hours.merge(at(t, 0).toLocalDate(), h, Double::sum);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("beLateCount", String.valueOf(late));
        o.addProperty("leaveEarlyCount", String.valueOf(early));
        o.addProperty("avgDuration", decimal(hours.values().stream().mapToDouble(Double::doubleValue).average().orElse(0)));
        o.addProperty("days", hours.size());
        return o;
    }

    /** GET attendance/day: that day's sessions and the user's records; an empty day has an empty recordList. */
    private JsonElement day(Req r) {
        String user = r.user();
        int day = r.i("days", 0);
        JsonObject o = new JsonObject();
        JsonArray records = new JsonArray();
        o.addProperty("days", day);
        o.addProperty("count", 0);
        o.add("recordList", records);
        for (JsonObject t : inMonth(r)) {
            if (at(t, 0).getDayOfMonth() != day) continue;
            if (records.size() == 0) {
                o.addProperty("periodNo", s.periodNo(str(t, "periodId")));
                o.addProperty("startTime", str(t, "teachTime"));
                o.addProperty("endTime", str(t, "endTime"));
                o.addProperty("count", sessions(user).stream().filter(x -> str(x, "periodId").equals(str(t, "periodId"))).count());
                o.addProperty("hours", decimal(Duration.between(at(t, 0), at(t, 1)).toMinutes() / 60.0));
            }
            records.addAll(records(user, t));
        }
        return o;
    }
}
