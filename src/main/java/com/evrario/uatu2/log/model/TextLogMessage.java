/*
 * A record whose content is just the given message; Uatu2UELog adds the date and time to its line.
 */
package com.evrario.uatu2.log.model;

import com.evrario.uatu2.model.uelog.Uatu2UELog;

/**
 * A free-text log record.
 */
public final class TextLogMessage extends Uatu2UELog {
    private final String message;

    public TextLogMessage(String message) {
        this.message = message;
    }

    @Override
    protected String getContent() {
        return message;
    }
}
