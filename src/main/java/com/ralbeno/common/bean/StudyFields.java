/*
 * Holds one shared string key constant for other code to reference by name.
 */
package com.ralbeno.common.bean;

public class StudyFields {
    //课件文件
    public static final String KEY_STUDY_FILE = "key_study_file";
}
