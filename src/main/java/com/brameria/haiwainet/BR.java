package com.brameria.haiwainet;

/**
 * Only id 0, "_all", exists. DataBinderMapperImpl maps 0 back to this name.
 */
public class BR {
  public static final int _all = 0;
}
