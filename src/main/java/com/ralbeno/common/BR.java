package com.ralbeno.common;

/**
 * A generated class to hold constant values for all application DataBinder layout variables.
 */
public class BR {
  /**
   * _all is 0 and sits apart from the variable ids 1 to 8. Those ids follow the alphabetical order
   * of the variable names.
   */
  public static final int _all = 0;
  /**
   * The data binder layout variable "adapter"
   */
  public static final int adapter = 1;
  /**
   * The data binder layout variable "errorFragment"
   */
  public static final int errorFragment = 2;
  /**
   * The data binder layout variable "errorModel"
   */
  public static final int errorModel = 3;
  /**
   * The data binder layout variable "handsupViewModel"
   */
  public static final int handsupViewModel = 4;
  /**
   * The data binder layout variable "message"
   */
  public static final int message = 5;
  /**
   * The data binder layout variable "pptviewmodel"
   */
  public static final int pptviewmodel = 6;
  /**
   * The data binder layout variable "user"
   */
  public static final int user = 7;
  /**
   * The data binder layout variable "viewmodel"
   */
  public static final int viewmodel = 8;
}
