/*
 * Shows a word's details by adding one WordDetailFragment, built from the word_id and lexicon_id
 * extras, under a title bar pushed below the status bar. The title bar's left click, the tvYes
 * button and system back all go through onBackPressed, which releases PlayEngine and sets result 1
 * before finishing.
 */
package com.ralbeno.android.word

import android.os.Bundle
import com.dylanc.longan.intentExtras
import com.gyf.immersionbar.ImmersionBar
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityWordDetailBinding
import com.ralbeno.common.audio.PlayEngine
import com.ralbeno.common.ext.initBack

class WordDetailActivity : YcBaseActivity<BaseViewModel, ActivityWordDetailBinding>() {

    /**
     * Both ids fall back to 0 when the extra is missing and go to the fragment unchanged.
     */
    private val word_id: Int by intentExtras("word_id", 0)
    private val lexicon_id: Int by intentExtras("lexicon_id", 0)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .titleBarMarginTop(mBind.titleBar)
            .init()
        mBind.titleBar.initBack(
            "", onLeftClick = {
                onBackPressed()
            })
        mBind.tvYes.setOnClickListener { onBackPressed() }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragment_replace_container,
            WordDetailFragment.newInstance(word_id, lexicon_id)
        )
        transaction.commit()

    }

    override fun onBackPressed() {
        // Released before super finishes the screen, so playback stops on every back path.
        PlayEngine.INSTANCE.release()
        // Result code 1 is set on every exit, whatever happened on the screen.
        setResult(1)
        super.onBackPressed()
    }

    /**
     * The layout's own titleBar is used instead of the base class toolbar.
     */
    override fun showToolBar(): Boolean {
        return false
    }
}
