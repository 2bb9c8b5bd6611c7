/*
 * Dialog fragment that shows a grid of CommonModel entries, each with an icon, a title and an
 * optional corner badge. Tapping an entry reports its type to commonClickListener and closes the
 * dialog. newInstance puts the list and title into the arguments, and init reads them back into
 * commonChannels. The adapter and the click handler both read that field, and setNewData replaces
 * it. The window's position and size depend on the activity's requested orientation.
 */
package com.baijiayun.liveuiee.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport
import com.baijiayun.liveuiee.R

class LiveEECommonDialog : BaseDialogFragment() {
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled from the arguments in init and replaced by setNewData. getItemCount uses !!, so it
     * must be set before the grid is laid out.
     */
    private var commonChannels: ArrayList<CommonModel>? = null
    var commonClickListener: CommonClickListener? = null //点击监听接口
    /**
     * Created lazily, so setNewData and init use the same adapter instance.
     */
    private val adapter: CommonAdapter by lazy { CommonAdapter() }

    interface CommonClickListener {
        fun onCommonClick(type: Int)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_ee_dialog_common
    }

    /**
     * Reads the arguments written by newInstance and wires the title, the grid and the close
     * button.
     */
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.hideTitleBar()
            .contentBackgroundColor(ContextCompat.getColor(requireContext(), com.baijiayun.liveuibase.R.color.base_transparent))
        val contentView = contentView
        // The background gets the landscape shape only when the requested orientation is exactly
        // LANDSCAPE.
        contentView.background = ThemeDataUtil.getBiggerHalfCornerWindowBg(context,
            activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        commonChannels = requireArguments().getSerializable(COMMON_CHANNELS) as ArrayList<CommonModel>?
        val windowTitle = arguments?.getString(WINDOW_TITLE) ?: ""
        contentView.findViewById<TextView>(R.id.tv_window_title).text = windowTitle
        recyclerView = contentView.findViewById(R.id.common_recycler)
        // Four columns, so 6 entries fill two rows: 4 in the first and 2 in the second.
        recyclerView.layoutManager = GridLayoutManager(activity, 4)
        recyclerView.adapter = adapter
        LPRecyclerItemClickSupport.addTo(recyclerView)
            .setOnItemClickListener { recyclerView: RecyclerView?, position: Int, v: View? ->
                val type = commonChannels!![position].type
                if (type != null) {
                    commonClickListener?.onCommonClick(type)
                }
                dismissAllowingStateLoss()
            }
        contentView.findViewById<ImageView>(R.id.window_exit).setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * In portrait the dialog is a full-width bottom sheet. Every other orientation, including
     * unspecified, gets a full-height panel on the right, half the screen wide; a 1920-pixel-wide
     * screen gives 960 pixels.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams?) {
        windowParams?.let {
            val isVertical = activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (isVertical) {
                it.gravity = Gravity.BOTTOM
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.windowAnimations = R.style.BJYEELiveBaseDialogAnimBottomToTop
            } else {
                it.gravity = Gravity.RIGHT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.width = DisplayUtils.getScreenWidthPixels(requireContext()) / 2
                it.windowAnimations = R.style.BJYEELiveBaseDialogAnimRightToLeft
            }
        }
    }

    inner class CommonAdapter : RecyclerView.Adapter<CommonViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bjy_ee_item_common, parent, false)
            return CommonViewHolder(view)
        }

        /**
         * The corner text is set only when hasCorner is true. Otherwise the badge is hidden and
         * its old text is left in place.
         */
        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            commonChannels?.get(position)?.let { model ->
                model.iconRes?.let { holder.ivCommonIcon.setImageResource(it) }
                holder.tvCommonTitle.text = model.title
                holder.tvCommonCorner.visibility = if (model.hasCorner) {
                    holder.tvCommonCorner.text = model.cornerText
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        override fun getItemCount(): Int {
            return commonChannels!!.size
        }
    }

    inner class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCommonIcon: ImageView = itemView.findViewById(R.id.item_common_icon)
        val tvCommonTitle: TextView = itemView.findViewById(R.id.item_common_title)
        val tvCommonCorner: TextView = itemView.findViewById(R.id.item_common_corner)

    }

    /**
     * Swaps in the new list but rebinds only the row at index. Other rows keep their current views
     * until they are rebound for another reason.
     */
    fun setNewData(menuList: ArrayList<CommonModel>, index: Int) {
        commonChannels = menuList
        adapter.notifyItemChanged(index)
    }

    companion object {
        private const val COMMON_CHANNELS = "COMMON_CHANNELS"
        private const val WINDOW_TITLE = "WINDOW_TITLE"

        @JvmStatic
        fun newInstance(commonChannels: ArrayList<CommonModel>, windowTitle: String): LiveEECommonDialog {
            return LiveEECommonDialog().also {
                it.arguments = Bundle().also { metChangeLines ->
                    metChangeLines.putSerializable(COMMON_CHANNELS, commonChannels)
                    metChangeLines.putString(WINDOW_TITLE, windowTitle)
                }
            }
        }
    }
}
