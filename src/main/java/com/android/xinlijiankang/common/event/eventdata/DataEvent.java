/*
 * Event message with a type string, which chooses the receiving listeners, and an optional Bundle
 * payload; toString prints both on separate lines.
 */
package com.android.xinlijiankang.common.event.eventdata;

import android.os.Bundle;

public class DataEvent {
    /**
     * The constructors overwrite this default, so a null argument leaves type null, and
     * EventManager then looks up its null key.
     */
    public String type = "";
    public Bundle data = null;

    public DataEvent(String type) {
        super();
        this.type = type;
    }

    public DataEvent(String type, Bundle data) {
        super();
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("{");
        sBuilder.append("type:").append(this.type).append("\n");
        sBuilder.append("data:").append(this.data).append("\n");
        sBuilder.append("}");
        return sBuilder.toString();
    }
}
