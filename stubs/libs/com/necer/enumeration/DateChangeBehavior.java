package com.necer.enumeration;

/**
 * Stand-in for NCalendar's DateChangeBehavior (not served by any registry here): why the selected
 * date changed (first show, a tapped day, a page turn).
 */
public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE
}
