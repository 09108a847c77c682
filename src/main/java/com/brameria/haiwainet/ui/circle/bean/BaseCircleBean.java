/*
 * Names the circle a post goes into by id and display name. Both are plain strings with getters
 * and setters, in a Serializable bean.
 */
package com.brameria.haiwainet.ui.circle.bean;

import java.io.Serializable;

/**
 * The circle a post is published into.
 */
public class BaseCircleBean implements Serializable {
    private String circleId;
    private String circleName;

    public String getCircleId() { return circleId; }
    public void setCircleId(String circleId) { this.circleId = circleId; }
    public String getCircleName() { return circleName; }
    public void setCircleName(String circleName) { this.circleName = circleName; }
}
