/*
 * Integer ids for bindable variables; setVariable compares its id against dog.
 */
package com.pelletro.todogs;

public class BR {
  public static final int _all = 0;

  public static final int dog = 1;
}
