/*
 * Serializable type with no fields or methods, so it carries no data.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class TitlSeminarBean implements Serializable {
}
