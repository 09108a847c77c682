package com.brameria.haiwainet.receiver;

/**
 * Sticky EventBus event (code 10001: a new location was saved). Only one is kept at a time, and
 * any StickyEvent equals any other, so removeStickyEvent(new StickyEvent()) drops the kept one.
 */
public class StickyEvent {
    private int code;

    public StickyEvent() {
    }

    public StickyEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StickyEvent;
    }

    @Override
    public int hashCode() {
        return StickyEvent.class.hashCode();
    }
}
