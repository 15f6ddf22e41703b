/*
 * DataEvent subtype holding the logout type constant; the constructor still takes its type.
 */
package com.android.xinlijiankang.common.event.eventdata;

public class LoginOutEvent  extends  DataEvent{

    public final static String LOGIN_OUT_EVENT = "login out event";

    public LoginOutEvent(String type) {
        super(type);
    }
}
