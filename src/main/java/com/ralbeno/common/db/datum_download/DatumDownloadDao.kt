/*
 * A Room DAO for the system_data_download table. All functions suspend, so they run from
 * coroutines. Update and delete match rows by the entity's primary key.
 */
package com.ralbeno.common.db.datum_download

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralbeno.common.bean.DatumDownloadBean

@Dao
interface DatumDownloadDao {

    @Query("SELECT * FROM system_data_download" + " where unique_mark = :unique_mark" )
    suspend fun getAll(unique_mark: String = ""): List<DatumDownloadBean>

    /**
     * REPLACE makes an insert with an existing primary key overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(dataDownloadBean: DatumDownloadBean)

    @Update
    suspend fun update(dataDownloadBean: DatumDownloadBean)

    @Delete
    suspend fun delete(dataDownloadBean: DatumDownloadBean)

}
