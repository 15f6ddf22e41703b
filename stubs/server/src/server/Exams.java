/*
 * Replacement for the app's server, part of server.ApiServer: exams, their papers (the correct
 * options stay here), scoring, re-exam applications, admission cards and certificates.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ApiServer.Fail;
import static server.ApiServer.Req;
import static server.ApiServer.newest;
import static server.ApiServer.now;
import static server.ApiServer.page;
import static server.ApiServer.str;
import static server.ApiServer.time;

final class Exams {
    private static final double PASS = 0.6;

    private final ApiServer s;
    /** user -> exam id -> {score, answers, createTime} */
    private final Map<String, Map<String, JsonObject>> attempts = new HashMap<>();
    private final List<JsonObject> applications = new ArrayList<>();

    Exams(ApiServer s) {
        this.s = s;
        applications.addAll(s.list("reExamApplications"));
        for (JsonObject a : s.list("examAttempts")) {
            attempts.computeIfAbsent(str(a, "_userId"), k -> new HashMap<>()).put(str(a, "examinationId"), a);
        }
        s.on("GET", "exam/page", this::exams);
        s.on("GET", "exam/paper/list", r -> {
            JsonObject e = open(r.user(), r.s("examinationId"));
            JsonArray list = new JsonArray();
            list.add(e);
            return list;
        });
        s.on("GET", "exam/paper/questions", r -> {
            r.user();
            return questions(paper(r.s("paperId")));
        });
        s.on("POST", "exam/answer", this::answer);
        s.on("GET", "exam/reexam/periods", r -> {
            r.user();
            exam(r.s("examinationId"));
            JsonArray open = new JsonArray();
            for (JsonObject p : s.list("periods")) {
                if (!time(str(p, "startTime")).isAfter(LocalDateTime.now())) continue;
                JsonObject o = p.deepCopy();
                o.addProperty("id", str(p, "periodId"));
                open.add(o);
            }
            return open;
        });
        s.on("POST", "exam/reexam/apply", this::apply);
        s.on("GET", "exam/reexam/page", r -> {
            String user = r.user();
            return page(newest(applications, a -> str(a, "_userId").equals(user)), r);
        });
        s.on("GET", "exam/card/page", r -> {
            String user = r.user();
            return page(newest(s.list("admissionCards"), c -> str(c, "_userId").equals(user)), r);
        });
        s.on("GET", "certificate/page", r -> {
            String user = r.user();
            return page(newest(s.list("certificates"), c -> str(c, "_userId").equals(user)), r);
        });
    }

    private JsonObject exam(String id) {
        return s.list("exams").stream().filter(e -> str(e, "examinationId").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "考试不存在"));
    }

    private JsonObject paper(String id) {
        return s.list("papers").stream().filter(p -> str(p, "paperId").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "试卷不存在"));
    }

    private JsonObject attempt(String user, String examId) {
        return attempts.getOrDefault(user, Map.of()).get(examId);
    }

    /** The exam if the user may sit it now: not yet submitted and within its times. */
    private JsonObject open(String user, String examId) {
        JsonObject e = exam(examId);
        if (attempt(user, examId) != null) throw new Fail(409, "您已提交过本场考试");
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(time(str(e, "startTime")))) throw new Fail(400, "考试尚未开始");
        if (now.isAfter(time(str(e, "endTime")))) throw new Fail(400, "考试已结束");
        return e;
    }

    private List<JsonObject> questionsOf(JsonObject paper) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement sec : paper.getAsJsonArray("sections")) {
            sec.getAsJsonObject().getAsJsonArray("questions").forEach(q -> list.add(q.getAsJsonObject()));
        }
        return list;
    }

    private boolean failed(JsonObject exam, JsonObject attempt) {
        int total = questionsOf(paper(str(exam, "paperId"))).stream().mapToInt(q -> q.get("score").getAsInt()).sum();
        return attempt.get("score").getAsInt() < total * PASS;
    }

    /** An application that is pending or approved; a rejected one may be made again. */
    private boolean applied(String user, String examId) {
        return applications.stream().anyMatch(a -> str(a, "_userId").equals(user) && str(a, "examinationId").equals(examId)
                && a.get("reviewStatus").getAsInt() != 2);
    }

    /** GET exam/page: joinStatus 0 = not submitted and not ended, 1 = submitted, with score. */
    private JsonElement exams(Req r) {
        String user = r.user();
        boolean joined = r.i("joinStatus", 0) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.list("exams")) {
            JsonObject a = attempt(user, str(e, "examinationId"));
            if (joined != (a != null) || !joined && LocalDateTime.now().isAfter(time(str(e, "endTime")))) continue;
            JsonObject o = e.deepCopy();
            o.addProperty("serverTime", now());
            o.addProperty("isReExamApply", a != null && failed(e, a) && !applied(user, str(e, "examinationId")));
            if (a != null) o.addProperty("score", a.get("score").getAsString());
            list.add(o);
        }
        return page(list, r);
    }

    /** The paper as sections of questions and options, without the correct options. */
    private JsonArray questions(JsonObject paper) {
        JsonArray sections = new JsonArray();
        int no = 0, si = 0;
        for (JsonElement se : paper.getAsJsonArray("sections")) {
            JsonObject sec = se.getAsJsonObject(), so = new JsonObject();
            String sectionId = str(paper, "paperId") + "-" + (++si);
            JsonArray children = new JsonArray();
            int sum = 0;
            for (JsonElement qe : sec.getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject(), c = new JsonObject();
                c.addProperty("id", str(q, "id"));
                c.addProperty("questionId", str(q, "id"));
                c.addProperty("parentId", sectionId);
                c.addProperty("content", str(q, "content"));
                c.addProperty("questionType", sec.get("questionType").getAsInt());
                c.addProperty("index", ++no);
                c.addProperty("questionNo", String.valueOf(no));
                c.addProperty("totalScore", str(q, "score"));
                c.addProperty("hasOption", true);
                JsonArray options = new JsonArray();
                JsonArray given = q.getAsJsonArray("options");
                for (int i = 0; i < given.size(); i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("optionId", str(given.get(i).getAsJsonObject(), "optionId"));
                    o.addProperty("optionNo", String.valueOf((char) ('A' + i)));
                    o.addProperty("content", str(given.get(i).getAsJsonObject(), "content"));
                    o.addProperty("sort", i);
                    options.add(o);
                }
                c.add("optionItemList", options);
                children.add(c);
                sum += q.get("score").getAsInt();
            }
            so.addProperty("id", sectionId);
            so.addProperty("index", si);
            so.addProperty("questionType", sec.get("questionType").getAsInt());
            so.addProperty("content", str(sec, "content"));
            so.addProperty("totalScore", String.valueOf(sum));
            so.addProperty("hasOption", true);
            so.add("children", children);
            sections.add(so);
        }
        return sections;
    }

    /** POST exam/answer: a question scores its points when the chosen options are exactly its correct ones. */
    private JsonElement answer(Req r) {
        String user = r.user(), examId = r.s("examinationId");
        JsonObject e = open(user, examId);
        if (!r.s("paperId").equals(str(e, "paperId"))) throw new Fail(400, "试卷与考试不符");
        Map<String, Set<String>> chosen = new HashMap<>();
        JsonElement given = r.p.get("studentAnswerList");
        if (given != null && given.isJsonArray()) {
            for (JsonElement a : given.getAsJsonArray()) {
                chosen.computeIfAbsent(str(a.getAsJsonObject(), "questionId"), k -> new HashSet<>()).add(str(a.getAsJsonObject(), "optionId"));
            }
        }
        int score = 0;
        for (JsonObject q : questionsOf(paper(str(e, "paperId")))) {
            Set<String> correct = new HashSet<>();
            q.getAsJsonArray("options").forEach(o -> {
                if (o.getAsJsonObject().has("_correct")) correct.add(str(o.getAsJsonObject(), "optionId"));
            });
            if (correct.equals(chosen.getOrDefault(str(q, "id"), Set.of()))) score += q.get("score").getAsInt();
        }
        JsonObject a = new JsonObject();
        a.addProperty("examinationId", examId);
        a.addProperty("score", score);
        a.add("answers", given == null ? new JsonArray() : given);
        a.addProperty("createTime", now());
        attempts.computeIfAbsent(user, k -> new HashMap<>()).put(examId, a);
        JsonObject result = new JsonObject();
        result.addProperty("score", String.valueOf(score));
        return result;
    }

    /** POST exam/reexam/apply: for a failed exam, once; the level an ENUM_LEVEL_TYPE key, the period an open one. */
    private JsonElement apply(Req r) {
        String user = r.user(), examId = r.s("examinationId");
        JsonObject e = exam(examId), a = attempt(user, examId);
        if (a == null || !failed(e, a)) throw new Fail(400, "本场考试无需补考");
        if (applied(user, examId)) throw new Fail(409, "您已提交过补考申请");
        String level = s.enumValue("ENUM_LEVEL_TYPE", r.s("courseType"));
        if (level == null) throw new Fail(400, "请选择补考等级");
        JsonObject period = s.list("periods").stream().filter(p -> str(p, "periodId").equals(r.s("periodId"))
                && time(str(p, "startTime")).isAfter(LocalDateTime.now())).findFirst()
                .orElseThrow(() -> new Fail(400, "请选择补考期次"));
        if (r.s("remark").isEmpty()) throw new Fail(400, "请填写补考原因");
        JsonObject u = s.user(user);
        JsonObject app = new JsonObject();
        app.addProperty("_userId", user);
        app.addProperty("examinationId", examId);
        app.addProperty("name", str(e, "examinationName"));
        app.addProperty("infoName", s.orgName(u));
        app.addProperty("periodNo", s.periodNo(str(u, "periodId")));
        app.addProperty("reExamLevel", level);
        app.addProperty("reExamPeriodNo", str(period, "periodNo"));
        app.addProperty("reason", r.s("remark"));
        app.addProperty("reviewStatus", 0);
        app.addProperty("createTime", now());
        applications.add(app);
        return null;
    }
}
