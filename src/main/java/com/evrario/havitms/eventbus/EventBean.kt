package com.evrario.havitms.eventbus

/**
 * An app-wide event: its code (401 logged out, 402/403 open/close the mission drawer, ...) and
 * an optional payload.
 */
class EventBean(val code: Int, val data: Any? = null)
