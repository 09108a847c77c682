package com.brameria.haiwainet.event;

/**
 * Posted on EventBus when a circle is liked or unliked (isLike 1 or 0); circleId "-1" asks for a full reload.
 */
public class LikeCircleEvent {
    private final String circleId;
    private final int isLike;

    public LikeCircleEvent(String circleId, int isLike) {
        this.circleId = circleId;
        this.isLike = isLike;
    }

    public String getCircleId() { return circleId; }
    public int getIsLike() { return isLike; }
}
