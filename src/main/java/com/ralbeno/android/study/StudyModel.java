/*
 * Declares an empty public class holding no fields, methods or state.
 */
package com.ralbeno.android.study;

public class StudyModel {
}
