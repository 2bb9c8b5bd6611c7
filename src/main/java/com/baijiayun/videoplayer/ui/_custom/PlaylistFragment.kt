/*
 * Shows a three-level expandable playlist on a RecyclerView, built with the BRV BindingAdapter.
 * Level-one groups hold level-two groups, and those hold level-three course rows. onViewCreated
 * registers one layout per model class, binds each row by its model type and wires the click
 * handlers. It then assigns the nested models. The same two icon helpers pick the arrow image both
 * when a row is bound and after it is toggled, so the two always agree. The play, previous and
 * next clicks all end in the optional nextCallback.
 */
package com.baijiayun.videoplayer.ui._custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.FragmentPlaylistBinding
import com.baijiayun.videoplayer.ui.databinding.ItemCLv1Binding
import com.baijiayun.videoplayer.ui.databinding.ItemCLv2Binding
import com.baijiayun.videoplayer.ui.databinding.ItemCLv3Binding
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import io.reactivex.disposables.Disposable

class PlaylistFragment : Fragment() {

    var subjectId = 0
    var subjectType = 0
    
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPlaylistBinding

    /**
     * Captured through also() after setup returns, so it must stay set before adapter.models is
     * assigned further down in onViewCreated.
     */
    private lateinit var adapter: BindingAdapter
    private var chatDisposable: Disposable? = null

    /**
     * Invoked by the play, previous and next clicks alike; while it is null those clicks only show
     * their toast.
     */
    var nextCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment host adds the returned root view to the
        // container itself.
        binding = FragmentPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = "科目标题长长长长长长长长长长长长长长长长长长"
        binding.rv.linear().setup {
            // 关闭展开动画
            expandAnimationEnabled = false
            // 关闭单一展开模式
            singleExpandMode = false

            // Each model class maps to one layout, and the binding classes fetched in onBind must
            // match these layouts.
            addType<PlaylistLv1>(R.layout.item_c_lv1)
            addType<PlaylistLv2>(R.layout.item_c_lv2)
            addType<PlaylistLv3>(R.layout.item_c_lv3)

            onBind {
                // Dispatches on the model's runtime class, so a model of an unregistered type
                // simply gets no binding here.
                when (val model = getModel<Any>()) {
                    is PlaylistLv1 -> {
                        val binding = getBinding<ItemCLv1Binding>()
                        binding.tvTitleLv1.text = "大标题111222333"
                        // The icon is set from the model's current state on every bind, so a
                        // recycled row never keeps a stale arrow.
                        binding.ivUpDown.setImageResource(setUnpackMipmapLv1(model.itemExpand))
                    }

                    is PlaylistLv2 -> {
                        val binding = getBinding<ItemCLv2Binding>()
                        binding.tvTitleLv2.text = "小小小标题"
                        binding.ivUpDown.setImageResource(setUnpackMipmapLv2(model.itemExpand))
                    }

                    is PlaylistLv3 -> {
                        val binding = getBinding<ItemCLv3Binding>()
                        binding.tvCourseTitle.text = "课程标题啊啊啊啊"
                        // formatNumber pads single digits, so 1 becomes "01" and the row shows
                        // "01.".
                        binding.tvNum.text = formatNumber(1) + "."
                        coverLv3(model, binding)
                        binding.ivZiliao.visibility = View.VISIBLE
                        binding.tvLearned.text = "50/60"
                        binding.tvProcess.text = "90"
                        binding.tvLong.text = "时长：100分钟"
                    }
                }
            }

            R.id.root_lv1.onClick {
                // The state is read before expandOrCollapse() toggles it, so the icon below is
                // picked from its negation, which is the new value.
                val isExpand = getModel<ItemExpand>().itemExpand
                expandOrCollapse()

                val binding = getBinding<ItemCLv1Binding>()
                binding.ivUpDown.setImageResource(setUnpackMipmapLv1(!isExpand))
            }
            R.id.root_lv2.onClick {
                // As with level one, itemExpand is captured before the toggle, and the negation of
                // that captured value picks the level-two icon.
                val isExpand = getModel<ItemExpand>().itemExpand
                expandOrCollapse()

                val binding = getBinding<ItemCLv2Binding>()
                binding.ivUpDown.setImageResource(setUnpackMipmapLv2(!isExpand))
            }
            // Matches any view with this id in any bound row, and fires the toast before the
            // callback.
            R.id.iv_play.onClick {
                Toast.makeText(requireContext(), "点击播放", Toast.LENGTH_SHORT).show()
                nextCallback?.invoke()
            }
            R.id.iv_ziliao.onClick {
                Toast.makeText(requireContext(), "iv_ziliao", Toast.LENGTH_SHORT).show()
            }
        }.also {
            adapter = it
        }

        binding.tvPrv.setOnClickListener {
            Toast.makeText(requireContext(), "上一个模块", Toast.LENGTH_SHORT).show()
            nextCallback?.invoke()
        }

        binding.tvNext.setOnClickListener {
            Toast.makeText(requireContext(), "下一个啊", Toast.LENGTH_SHORT).show()
            nextCallback?.invoke()
        }
        
        scopeNetLife {
            
        }
        
        // Both group classes default itemExpand to true, so the single level-one group and its
        // level-two group start open above their three course rows.
        adapter.models = listOf(
            PlaylistLv1(
                ls = listOf(
                    PlaylistLv2(
                        ls = listOf(
                            PlaylistLv3(),PlaylistLv3(),PlaylistLv3()
                        )
                    )
                )
            )
        )
        
    }

    /**
     * Exposes the child list through itemSublist, which BRV reads when it expands or collapses the
     * group.
     */
    class PlaylistLv1(private val ls: List<ItemExpand>, override var itemExpand: Boolean = true, override var itemGroupPosition: Int = 0, override var itemHover: Boolean = false) : ItemExpand, ItemHover {
        override val itemSublist: List<Any> get() = ls
    }

    class PlaylistLv2(private val ls: List<ItemExpand>, override var itemExpand: Boolean = true, override var itemGroupPosition: Int = 0, override var itemHover: Boolean = false) : ItemExpand, ItemHover {
        override val itemSublist: List<Any> get() = ls
    }

    /**
     * Returns a null sublist, so this level has no children to expand.
     */
    class PlaylistLv3(override var itemExpand: Boolean = false, override var itemGroupPosition: Int = 0) : ItemExpand {
        override val itemSublist: List<Any>? get() = null
    }

    /**
     * Sets the live badge background, badge icon and play icon for a course row. It reads only the
     * binding, not the lv3 model.
     */
    private fun coverLv3(
        lv3: PlaylistLv3,
        binding: ItemCLv3Binding
    ) {
        //直播
        binding.tvTop.text = "直播中"
        binding.llTop.setBackgroundResource(R.mipmap.bg_c_live)
        binding.ivTop.setImageResource(R.mipmap.ic_c_live)
        binding.ivPlay.setImageResource(R.mipmap.ic_c_play)
    }

    /**
     * An expanded group gets the down arrow and a collapsed one the up arrow. For example,
     * clicking an open group captures true, passes false here and shows the up arrow.
     */
    private fun setUnpackMipmapLv1(itemExpand: Boolean): Int {
        return if (itemExpand) {
            R.mipmap.ic_c_down_lv1
        } else {
            R.mipmap.ic_c_up_lv1
        }
    }

    private fun setUnpackMipmapLv2(itemExpand: Boolean): Int {
        return if (itemExpand) {
            R.mipmap.ic_c_down_lv2
        } else {
            R.mipmap.ic_c_up_lv2
        }
    }

    /**
     * Releases the Rx subscription held in chatDisposable when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(chatDisposable)
    }

    /**
     * Adds a leading zero below ten, so 7 gives "07", while 12 is returned unchanged as "12".
     */
    private fun formatNumber(number: Int): String {
        return if (number < 10) {
            "0$number"
        } else {
            number.toString()
        }
    }
}
