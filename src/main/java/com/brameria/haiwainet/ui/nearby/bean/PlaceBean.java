package com.brameria.haiwainet.ui.nearby.bean;

import java.io.Serializable;

/**
 * The single place that PlaceResponse carries; no caller reads its fields yet.
 */
public class PlaceBean implements Serializable {
}
