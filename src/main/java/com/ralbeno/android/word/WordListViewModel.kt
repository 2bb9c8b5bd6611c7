/*
 * Holds lexicon_id and a timestamp refresh signal that WordListActivity posts to.
 */
package com.ralbeno.android.word

import androidx.lifecycle.MutableLiveData
import com.ralbeno.android.common.base.BaseViewModel

class WordListViewModel : BaseViewModel() {



    var lexicon_id = 0
    val needRefreshObservable = MutableLiveData<Long>()



}
