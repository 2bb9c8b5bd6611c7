/*
 * Holds the server base address and the relative paths of the backend endpoints, grouped by area
 * such as login, home page, messages, classes, English vocabulary, study, certificates, user
 * account, orders, uploads and SMS. HOST is assigned at runtime, while each path is a compile-time
 * constant, so callers join the two to form a full URL. The object keeps no other state and makes
 * no requests itself.
 */
package com.ralbeno.android.common.net

/**
 * des  API接口地址
 */
object Api {
    /**
     * Base address with no initializer: it must be assigned before the first read, or Kotlin
     * throws UninitializedPropertyAccessException. Unlike the paths, it can be reassigned at
     * runtime, so requests built after a change go to the new host.
     */
    lateinit var HOST: String
    /**
     * Login-flow paths all sit under /api/login/, while the PC scan login further down uses a
     * separate /pc/ prefix.
     */
    const val WX_LOGIN = "/api/login/wxLogin"
    const val ACCOUNT_LOGIN = "/api/login/accountLogin"
    const val VERIFY_CODE_LOGIN = "/api/login/verifyCodeLogin"
    const val HISTORY_LOGIN = "/api/login/historyLogin"
    const val NATIVE_LOGIN = "/api/login/nativeLogin"
    const val BIND_WX = "/api/login/bindWx"
    const val CHECK_NATIVE_LOGIN = "/api/login/checkNativeLogin"
    /**
     * This login-side password reset is a different endpoint from USER_RESET_PASSWORD under
     * /api/user/, so the two are not interchangeable.
     */
    const val RESET_PASSWORD = "/api/login/resetPassword"
    const val APP_INDEX_BANNER = "/api/appIndex/banner"
    const val APP_INDEX_HOT_SEARCH = "/api/appIndex/hotSearch"
    const val APP_INDEX_ROOKIE_COURSE = "/api/appIndex/rookieCourse"
    const val APP_INDEX_MASTER_EXAM_DAY = "/api/appIndex/masterExamDay"
    const val APP_INDEX_ROOKIE_SERIES_COURSE_LIST = "/api/appIndex/rookieSeriesCourseList"
    const val APP_INDEX_ROOKIE_SERIES_COURSE_DETAIL = "/api/appIndex/rookieSeriesCourseDetail"
    const val APP_INDEX_REMIND = "/api/appIndex/remind"
    /**
     * The name is generic, but the path is the message list; ARTICLE_GET_LIST, ISSUE_GET_LIST and
     * others reuse the same getList action under different resources.
     */
    const val GET_LIST = "/api/message/getList"
    const val MESSAGE_NOT_READ_NUM = "/api/message/notReadNum"
    const val NOT_READ_GET_COUNT = "/api/message/notReadGetCount"
    const val MESSAGE_GET_ONE = "/api/message/getOne"
    const val READ_SET = "/api/message/readSet"
    const val READ_ALL_SET = "/api/message/readAllSet"
    const val CLASS_COURSE_GET_LIST = "/api/class/courseGetList"
    const val CLASS_OUT_LINE_GET_LIST = "/api/class/outlineGetList"
    const val CLASS_GET_ONE = "/api/class/getOne"
    /**
     * This is the only path here outside /api/: it targets /pc/login/scanLogin, resolved against
     * the same HOST but under a different route root.
     */
    const val SET_SCAN_LOGIN = "/pc/login/scanLogin"
    const val ARTICLE_GET_LIST = "/api/article/getList"
    const val ARTICLE_GET_ONE = "/api/article/getOne"
    const val ENGLISH_CATE_GET_LIST = "/api/english/cateGetList"
    const val ENGLISH_LEXICON_GET_LIST = "/api/english/lexiconGetList"
    const val ENGLISH_TODAY_PLAN = "/api/english/todayPlan"
    const val ENGLISH_RANDOM_APPEAR_TODAY_TASK_WORDS = "/api/english/randomAppearTodayTaskWords"
    const val ENGLISH_RECORD_LEARNING_WORDS = "/api/english/recordLearningWords"
    const val ENGLISH_SWITCH_MODES = "/api/english/switchModes"
    const val ENGLISH_CHECK = "/api/english/check"
    const val ENGLISH_RESET_TODAY_PLAN = "/api/english/resetTodayPlan"
    const val ENGLISH_RESET_PLAN = "/api/english/resetPlan"
    const val ENGLISH_SWITCH_LEXICON = "/api/english/switchLexicon"
    const val ENGLISH_WORD_DETAIL = "/api/english/wordDetail"
    /**
     * The constant name does not match its path: it resolves to the English word homepage, not to
     * an exercise list.
     */
    const val EXERCISE_GET_LIST = "/api/english/wordHomepage"
    const val ENGLISH_PLAN_UPDATE = "/api/english/planUpdate"
    const val ENGLISH_PLAN_DETAIL = "/api/english/planDetail"
    const val GET_ALL_LIST = "/api/collage/getAllList"
    const val MAJOR_GET_LIST_BY_COLLAGE_ID = "/api/major/majorGetListByCollageId"
    const val SUBJECT_LAST_LEARNING = "/api/subject/lastLearning"
    const val SUBJECT_VIEW_RECORD_LIST = "/api/subject/viewRecordList"
    const val QUESTION_GET_LIST = "/api/question/getList"
    const val QUESTIONNAIRE_GET_ONE = "/api/questionnaire/getOne"
    const val PUBLIC_CLASS_CATE_GET_LIST = "/api/publicClass/cateGetList"
    /**
     * Named as a category lookup, but it points at /api/publicClass/getOne, the single-item
     * endpoint; PUBLIC_FILE_CATE_GET_ONE follows the same pattern with /api/publicFile/getOne.
     */
    const val PUBLIC_CLASS_CATE_GET_ONE = "/api/publicClass/getOne"
    const val PUBLIC_CLASS_GET_LIST = "/api/publicClass/getList"
    const val PUBLIC_CLASS_TEACHER_GET_LIST = "/api/publicClass/teacherGetList"
    const val PUBLIC_FILE_CATE_GET_LIST = "/api/publicFile/cateGetList"
    const val PUBLIC_FILE_CATE_GET_ONE = "/api/publicFile/getOne"
    const val PUBLIC_FILE_GET_LIST = "/api/publicFile/getList"
    const val STUDY_MODULAR_GET_LIST = "/api/study/modularGetList"
    const val STUDY_CLASS_GET_LIST = "/api/study/classGetList"
    const val STUDY_FILE_GET_LIST = "/api/study/fileGetList"
    const val SCHEDULE_GET_LIST = "/api/schedule/getList"
    const val SCHEDULE_TODAY_COURSE_GET_LIST = "/api/schedule/todayCourseGetList"
    const val SCHEDULE_LEARNING_CLASS_GET_LIST = "/api/schedule/learningClassGetList"
    const val ISSUE_GET_LIST = "/api/issue/getList"
    const val LEARNING_MODULAR_GET_LIST = "/api/learning/modularGetList"
    const val LEARNING_TRUE_QUESTION_EXAM_GET_LIST = "/api/learning/trueQuestionExamGetList"
    const val LEARNING_KNOWLEDGE_EXAM_GET_LIST = "/api/learning/knowledgeExamGetList"
    const val CERTIFICATE_GET_LIST = "/api/certificate/getList"
    const val CERTIFICATE_ADD = "/api/certificate/add"
    const val CERTIFICATE_UPDATE = "/api/certificate/update"
    const val CERTIFICATE_DELETE = "/api/certificate/delete"
    const val TREATY_DETAIL = "/api/treaty/detail"
    const val USER_INFO = "/api/user/info"
    const val USER_CLASS_LIST = "/api/user/classList"
    const val USER_COLLECT_LIST = "/api/user/collectList"
    const val USER_PUBLIC_CLASS_LIST = "/api/user/publicClassList"
    const val USER_PUBLIC_FILE_LIST = "/api/user/publicFileList"
    const val USER_COLLECT = "/api/user/collect"
    const val FILES_DETAIL = "/api/user/filesDetail"
    const val USER_FILES_UPDATE = "/api/user/filesUpdate"
    const val UPDATE_USER = "/api/user/update"
    /**
     * Named for learning duration, but served by /api/user/studyDuration.
     */
    const val LEARNING_DURATION = "/api/user/studyDuration"
    const val USER_CANCEL_ACCOUNT = "/api/user/cancelAccount"
    const val USER_CONFIG = "/api/user/config"
    const val SET_CONFIG = "/api/user/setConfig"
    const val USER_GET_VERIFY_CODE = "/api/user/getVerifyCode"
    const val USER_VERIFY_CODE = "/api/user/verifyCode"
    const val USER_RESET_PHONE = "/api/user/reSetPhone"
    const val USER_RESET_PASSWORD = "/api/user/reSetPassword"
    const val BIND_OR_UNBIND_WX = "/api/user/bindOrUnBindWx"
    const val USER_ORDER_SUBMIT = "/api/user/orderSubmit"
    const val USER_ORDER_LIST = "/api/user/orderList"
    const val USER_ORDER_DETAIL = "/api/user/orderDetail"
    /**
     * File upload shares HOST with the JSON endpoints; it is the only path under /api/oss/.
     */
    const val COMMON_UPLOAD_FILES = "/api/oss/upload"
    const val SMS_SEND = "/api/sms/send"
    const val SMS_VERIFY = "/api/sms/verify"
}
