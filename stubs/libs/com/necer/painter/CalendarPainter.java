package com.necer.painter;

/**
 * Stand-in for NCalendar's CalendarPainter (not served by any registry here): what draws a
 * calendar's day cells; the app only casts it to the calendar's own InnerPainter.
 */
public interface CalendarPainter {
}
