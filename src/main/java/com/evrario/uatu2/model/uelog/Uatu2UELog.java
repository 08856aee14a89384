package com.evrario.uatu2.model.uelog;

import com.evrario.uatu2.helper.LogUtilKt;
import com.evrario.uatu2.helper.TimeUtil;

/**
 * One log record, stamped with the date and time it was made. Its line (toString) is what is
 * stored and uploaded: its fields joined by '*', with the separators in them made full-width.
 */
public abstract class Uatu2UELog {
    private final String date = TimeUtil.instance.getCurrentDate();
    private final String time = TimeUtil.instance.getCurrentTime();

    protected abstract String getContent();

    @Override
    public String toString() {
        return date + "*" + time + "*" + LogUtilKt.toSBC(getContent());
    }
}
