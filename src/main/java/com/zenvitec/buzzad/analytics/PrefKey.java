/*
 * Preference key names that Checker uses for the persisted tracker state.
 */
package com.zenvitec.buzzad.analytics;

class PrefKey {
    static final String RESULT_RECEIVED = "result_received";
    static final String NEED_RETRY = "need_retry";
    static final String FIRST_CALL = "first_call";
    static final String EVENT_QUEUE = "event_queue";
}
