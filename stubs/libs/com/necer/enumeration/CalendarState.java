package com.necer.enumeration;

/**
 * Stand-in for NCalendar's CalendarState (not served by any registry here): the calendar shows a
 * whole month or one week.
 */
public enum CalendarState {
    MONTH, WEEK
}
