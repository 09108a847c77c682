package com.brameria.haiwainet.framework.network;

import java.io.Serializable;

/**
 * The data of a behaviour (comment) reply.
 */
public class BehaviorBean implements Serializable {
}
