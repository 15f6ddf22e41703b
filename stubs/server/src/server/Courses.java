/*
 * Replacement for the app's server, part of server.ApiServer: banners, course types, courses with
 * chapters, lessons and in-video questions, play info, study progress per user and lesson, the
 * user's courses, orders and video tutorials.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.ApiServer.Fail;
import static server.ApiServer.Req;
import static server.ApiServer.decimal;
import static server.ApiServer.newest;
import static server.ApiServer.page;
import static server.ApiServer.str;
import static server.ApiServer.time;

final class Courses {
    private final ApiServer s;
    private final List<JsonObject> courses;
    /** lesson id -> {lesson, course} */
    private final Map<String, JsonObject[]> lessons = new HashMap<>();
    /** user -> lesson id -> furthest second watched */
    private final Map<String, Map<String, Integer>> progress = new HashMap<>();
    /** user -> course id -> when last studied */
    private final Map<String, Map<String, Long>> lastStudy = new HashMap<>();

    Courses(ApiServer s) {
        this.s = s;
        courses = s.list("courses");
        for (JsonObject c : courses) {
            for (JsonObject lesson : lessonsOf(c)) lessons.put(str(lesson, "id"), new JsonObject[]{lesson, c});
        }
        s.on("GET", "banner/page", r -> {
            List<JsonObject> banners = s.list("banners");
            banners.sort(Comparator.comparingInt(b -> b.get("indexOrder").getAsInt()));
            return page(banners, r);
        });
        s.on("GET", "course/type/tree", r -> s.seed.get("courseTypes"));
        s.on("GET", "course/page", this::search);
        s.on("GET", "course/detail", r -> detail(course(r.s("id")), r.user()));
        s.on("GET", "course/detail/public", r -> detail(course(r.s("id")), null));
        s.on("GET", "video/play-info", this::playInfo);
        s.on("GET", "course/mine/page", this::mine);
        s.on("POST", "study/record", r -> study(r, "videoId"));
        s.on("POST", "study/detail", r -> study(r, "courseOutlineVideoId"));
        s.on("GET", "order/page", r -> {
            String user = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newest(s.list("orders"), o -> str(o, "_userId").equals(user))) {
                JsonObject row = card(course(str(o, "courseId")), user);
                row.addProperty("id", str(o, "id"));
                row.addProperty("courseId", str(o, "courseId"));
                row.addProperty("coursePrice", str(o, "price"));
                row.add("file", row.get("courseCoverBaseFile"));
                row.addProperty("createTime", str(o, "createTime"));
                rows.add(row);
            }
            return page(rows, r);
        });
        s.on("GET", "tutorial/video/page", r -> {
            r.user();
            return page(s.list("tutorials"), r);
        });
    }

    /** GET course/page: by type (a first-level type takes in its sub-types), name and type list; isDesc 0/1 sorts by time. */
    private JsonElement search(Req r) {
        String type = r.s("courseTypeId"), name = r.s("courseName").toLowerCase(), types = r.s("courseTypeIdList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : courses) {
            if (!type.isEmpty() && !ofType(c, type)) continue;
            if (!name.isEmpty() && !str(c, "courseName").toLowerCase().contains(name)) continue;
            if (!types.isEmpty() && List.of(types.split(",")).stream().noneMatch(t -> ofType(c, t.trim()))) continue;
            found.add(card(c, r.userId));
        }
        if (!r.s("isDesc").isEmpty()) {
            Comparator<JsonObject> byTime = Comparator.comparing(c -> str(c, "createTime"));
            found.sort(r.i("isDesc", 0) == 1 ? byTime.reversed() : byTime);
        }
        return page(found, r);
    }

    private boolean ofType(JsonObject c, String typeId) {
        return str(c, "courseTypeId").equals(typeId) || str(type(str(c, "courseTypeId")), "parentId").equals(typeId);
    }

    private JsonObject type(String id) {
        for (String level : new String[]{"first", "second"}) {
            for (JsonElement t : s.seed.getAsJsonObject("courseTypes").getAsJsonArray(level)) {
                if (str(t.getAsJsonObject(), "id").equals(id)) return t.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject course(String id) {
        return courses.stream().filter(c -> str(c, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "课程不存在"));
    }

    /** The course's lessons in chapter order, each knowing its course and chapter. */
    private List<JsonObject> lessonsOf(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        if (!c.has("courseOutlineRes")) return list;
        for (JsonElement ch : c.getAsJsonArray("courseOutlineRes")) {
            for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("courseOutlineVideoRes")) {
                l.getAsJsonObject().addProperty("courseId", str(c, "id"));
                l.getAsJsonObject().addProperty("courseOutlineId", str(ch.getAsJsonObject(), "id"));
                list.add(l.getAsJsonObject());
            }
        }
        return list;
    }

    private int duration(JsonObject lesson) {
        return s.files.get(str(lesson, "videoUrlBaseFile")).get("duration").getAsInt();
    }

    private int watched(String user, JsonObject lesson) {
        return user == null ? 0 : progress.getOrDefault(user, Map.of()).getOrDefault(str(lesson, "id"), 0);
    }

    private boolean canWatch(JsonObject c, String user) {
        return new BigDecimal(str(c, "coursePrice")).signum() == 0
                || s.list("orders").stream().anyMatch(o -> str(o, "_userId").equals(user) && str(o, "courseId").equals(str(c, "id")));
    }

    /** Share of the course's lesson time watched, in percent, e.g. "37.5". */
    private String percent(String user, JsonObject c) {
        long total = 0, seen = 0;
        for (JsonObject l : lessonsOf(c)) {
            total += duration(l);
            seen += Math.min(watched(user, l), duration(l));
        }
        return decimal(total == 0 ? 0 : seen * 100.0 / total);
    }

    /** The course as the lists show it. */
    private JsonObject card(JsonObject c, String user) {
        JsonObject o = c.deepCopy();
        o.remove("courseOutlineRes");
        List<JsonObject> ls = lessonsOf(c);
        o.addProperty("outlineNum", String.valueOf(ls.size()));
        o.addProperty("courseOutlineCount", String.valueOf(ls.size()));
        o.addProperty("courseTime", String.valueOf(ls.stream().mapToInt(this::duration).sum()));
        long learners = progress.values().stream().filter(p -> ls.stream().anyMatch(l -> p.containsKey(str(l, "id")))).count();
        o.addProperty("studyCount", c.get("studyCount").getAsInt() + learners);
        o.add("courseTypeRes", type(str(c, "courseTypeId")));
        o.addProperty("studySchedule", percent(user, c));
        return o;
    }

    /** The course with its chapters and lessons, each lesson with the user's time and state. */
    private JsonObject detail(JsonObject c, String user) {
        JsonObject o = card(c, user);
        o.addProperty("canWatch", canWatch(c, user));
        JsonArray chapters = new JsonArray(), all = new JsonArray();
        if (c.has("courseOutlineRes")) {
            for (JsonElement ch : c.getAsJsonArray("courseOutlineRes")) {
                JsonObject chapter = ch.getAsJsonObject().deepCopy();
                for (JsonElement l : chapter.getAsJsonArray("courseOutlineVideoRes")) {
                    JsonObject lesson = l.getAsJsonObject();
                    int t = watched(user, lesson);
                    lesson.addProperty("studyTime", t);
                    lesson.addProperty("studySchedule", t <= 0 ? "未观看" : t >= duration(lesson) ? "已观看" : "观看中");
                    all.add(lesson);
                }
                chapters.add(chapter);
            }
        }
        o.add("courseOutlineRes", chapters);
        o.add("courseOutlineVideoRes", all);
        return o;
    }

    /** GET video/play-info: videoId is the lesson's file uid; only for a course the caller may watch. */
    private JsonElement playInfo(Req r) {
        JsonObject[] found = lessons.values().stream().filter(l -> str(l[0], "videoUrlBaseFile").equals(r.s("videoId")))
                .findFirst().orElseThrow(() -> new Fail(404, "视频不存在"));
        if (!canWatch(found[1], r.userId)) {
            if (r.userId == null) r.user();
            throw new Fail(403, "没有权限观看");
        }
        JsonObject file = s.logo(r.s("videoId"), r.base).getAsJsonObject();
        JsonObject play = new JsonObject();
        play.addProperty("playURL", str(file, "url"));
        play.addProperty("duration", str(file, "duration"));
        play.addProperty("size", str(file, "size"));
        play.addProperty("format", "mp4");
        play.addProperty("definition", "OD");
        play.addProperty("status", "Normal");
        JsonArray list = new JsonArray();
        list.add(play);
        JsonObject base = new JsonObject();
        base.addProperty("videoId", r.s("videoId"));
        base.addProperty("title", str(file, "name"));
        base.addProperty("duration", str(file, "duration"));
        base.addProperty("status", "Normal");
        JsonObject video = new JsonObject();
        video.add("playInfoList", list);
        video.add("videoBase", base);
        video.addProperty("requestId", s.nextId("req"));
        return video;
    }

    /** GET course/mine/page: courses ordered or studied; studyScheduleStatus 0 not started, 1 in progress, 2 finished. */
    private JsonElement mine(Req r) {
        String user = r.user();
        Map<String, Long> last = lastStudy.getOrDefault(user, Map.of());
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : courses) {
            List<JsonObject> ordered = newest(s.list("orders"), o -> str(o, "_userId").equals(user) && str(o, "courseId").equals(str(c, "id")));
            if (ordered.isEmpty() && !last.containsKey(str(c, "id"))) continue;
            JsonObject card = card(c, user);
            double p = Double.parseDouble(str(card, "studySchedule"));
            int status = p == 0 ? 0 : p >= 100 ? 2 : 1;
            if (!r.s("studyScheduleStatus").isEmpty() && r.i("studyScheduleStatus", -1) != status) continue;
            card.addProperty("_last", last.getOrDefault(str(c, "id"), ordered.isEmpty() ? 0L
                    : time(str(ordered.get(0), "createTime")).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            mine.add(card);
        }
        mine.sort(Comparator.comparingLong((JsonObject c) -> c.get("_last").getAsLong()).reversed());
        return page(mine, r);
    }

    /** POST study/record (videoId) and study/detail (courseOutlineVideoId): keeps the furthest second per lesson. */
    private JsonElement study(Req r, String key) {
        String user = r.user();
        JsonObject[] found = lessons.get(r.s(key));
        if (found == null) throw new Fail(404, "课时不存在");
        if (!canWatch(found[1], user)) throw new Fail(403, "没有权限观看");
        int t = r.i("studyTime", -1);
        if (t < 0) throw new Fail(400, "学习时长有误");
        progress.computeIfAbsent(user, k -> new HashMap<>()).merge(r.s(key), Math.min(t, duration(found[0])), Math::max);
        lastStudy.computeIfAbsent(user, k -> new HashMap<>()).put(str(found[1], "id"), ApiServer.millis());
        return null;
    }
}
