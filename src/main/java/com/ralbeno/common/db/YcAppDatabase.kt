/*
 * Declares the Room database holding download and study-record tables and hands out one shared
 * instance. Callers reach the tables only through the DAO accessors.
 */
package com.ralbeno.common.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralbeno.common.CommonApplication
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.db.study_record.StudyRecord
import com.ralbeno.common.db.datum_download.DatumDownloadDao
import com.ralbeno.common.db.study_record.StudyRecordDAO

@Database(
    entities = [
        DatumDownloadBean::class,
        StudyRecord::class,
    ], version = 2
)
abstract class YcAppDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile makes a fully built instance visible to other threads once assigned.
         */
        @Volatile
        private var INSTANCE: YcAppDatabase? = null

        @JvmStatic
        fun getInstance(): YcAppDatabase {
            // Double-checked locking: the unlocked check avoids synchronizing after creation.
            if (null == INSTANCE) {
                //同步锁
                synchronized(this) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building a database.
                    if (null == INSTANCE) INSTANCE = Room.databaseBuilder(
                        CommonApplication.app,
                        YcAppDatabase::class.java, "app_database"
                    ).build()
                }
            }
            return INSTANCE!!
        }
    }

    abstract fun dataDownloadDao(): DatumDownloadDao
    abstract fun studyRecordDAO(): StudyRecordDAO

}
