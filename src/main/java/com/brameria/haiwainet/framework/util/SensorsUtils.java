/*
 * Declares an empty class with no fields or methods.
 */
package com.brameria.haiwainet.framework.util;

public class SensorsUtils {
}
