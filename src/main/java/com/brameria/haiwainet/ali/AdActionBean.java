package com.brameria.haiwainet.ali;

/** What tapping an external ad does; the app reads none of it yet. */
public class AdActionBean {
}
