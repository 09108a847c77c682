package com.brameria.haiwainet.ali;

/** The audited landing address of an external ad; the app reads none of it yet. */
public class AdAuditTargetUrlBean {
}
