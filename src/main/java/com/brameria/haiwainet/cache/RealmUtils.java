/*
 * Declares an empty public class with no fields or methods.
 */
package com.brameria.haiwainet.cache;

public class RealmUtils {
}
