package com.android.xinlijiankang.common.event.eventdata;

/**
 * DataEvent subtype holding the user info type constant; the constructor still takes its type.
 */
public class UserInfoEvent extends DataEvent {

    public final static String USER_INFO_EVENT = "user info event";

    public UserInfoEvent(String type) {
        super(type);
    }
}
