package com.necer.painter;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for NCalendar's InnerPainter (not served by any registry here), the calendar's own
 * painter: only the member this app calls. setReplaceLunarStrMap shows a text in place of the lunar
 * date of each day it names ("yyyy-MM-dd"), replacing the texts set before.
 */
public class InnerPainter implements CalendarPainter {
    private final BaseCalendar calendar;
    private final Map<LocalDate, String> replaceLunarStrMap = new HashMap<>();

    public InnerPainter(BaseCalendar calendar) {
        this.calendar = calendar;
    }

    public void setReplaceLunarStrMap(Map<String, String> replaceLunarStrMap) {
        this.replaceLunarStrMap.clear();
        for (Map.Entry<String, String> e : replaceLunarStrMap.entrySet()) {
            this.replaceLunarStrMap.put(LocalDate.parse(e.getKey()), e.getValue());
        }
        calendar.notifyCalendar();
    }

    /** The text set for this day, or null. */
    public String getReplaceLunarStr(LocalDate date) {
        return replaceLunarStrMap.get(date);
    }
}
