/*
 * Groups public static constants, string keys and integer action codes, that other code reads
 * directly without creating an instance.
 */
package com.ralbeno.android.word;

public class WordFields {
    public static final String LEXICON_ID = "lexicon_id";

    public static final String LEARN_PLAN_ID = "learn_plan_id";
    public static final String LEARN_TIME_ID = "learn_time_id";
    public static final String WORD_POSITION = "word_position";
    public static final String KEY_OPEN_LIBRARY = "open_library";

    public static final String WORD_ID = "word_id";

    public static final String AUTO_NEXT_COUNTDOWN = "auto_next_countdown";
    public static final String AUTO_MEAN_COUNTDOWN = "auto_mean_countdown";

    /**
     * The values are the words mastered and unfamiliar, not yes and no, so any comparison must use
     * these strings.
     */
    public static final String YES = "mastered";
    public static final String NO = "unfamiliar";

    /**
     * The four action codes run from 1 to 4 and are distinct, so one int tells them apart.
     */
    public static final int ACTION_FROM_DETAIL = 1;
    public static final int ACTION_FROM_SUMMARY = 2;
    public static final int ACTION_FAVORITES_EDITED = 3;
    public static final int ACTION_UNFAMILIAR_EDITED = 4;

}
