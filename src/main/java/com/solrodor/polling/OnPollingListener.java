package com.solrodor.polling;

/**
 * Told each time a polling task comes round.
 */
public interface OnPollingListener {
    void onPolling(int id, String action);
}
