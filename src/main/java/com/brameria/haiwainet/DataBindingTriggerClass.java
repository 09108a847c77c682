/*
 * Empty public class with no members, and unused warnings are suppressed on it.
 */
package com.brameria.haiwainet;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {}
