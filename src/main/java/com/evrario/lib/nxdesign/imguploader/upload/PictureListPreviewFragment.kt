/*
 * Shows a swipeable full-screen preview of a list of image URIs passed in through fragment
 * arguments. newInstance packs the start index, the list and the status bar height into a Bundle.
 * onViewCreated reads them back, moves the title bar and pager below the status bar, and attaches
 * an inner FragmentPagerAdapter that builds one PictureFragment per URI from the fragment's own
 * list. A page listener keeps curIdx and the "n/total" counter matched to the visible page, while
 * swiping the layout away or tapping back calls pop to leave.
 */
package com.evrario.lib.nxdesign.imguploader.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evrario.imguploader.R
import com.evrario.lib.nxdesign.imguploader.Logger
import com.evrario.lib.nxdesign.imguploader.SealedUri
import com.evrario.lib.nxdesign.imguploader.camera.PictureFragment
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt.dp2px
import com.evrario.lib.nxdesign.imguploader.view.VerticalSwipeOutLayout

class PictureListPreviewFragment : Fragment() {

    companion object {

        fun newInstance(
            position: Int,
            uriList: ArrayList<out SealedUri>,
            statusBarHeightPx: Int
        ): PictureListPreviewFragment {
            val pictureFragment = PictureListPreviewFragment()
            val args = Bundle()
            args.putInt("cur_idx", position)
            // The keys used here must match the ones read in onViewCreated, and the list travels
            // as a Serializable ArrayList.
            args.putSerializable("uri_list", uriList)
            args.putInt("status_bar_height", statusBarHeightPx)
            pictureFragment.arguments = args

            return pictureFragment
        }
    }

    var curIdx = 0
    var list: ArrayList<SealedUri> = ArrayList()

    /**
     * Pops the back stack, then removes this fragment in a separate transaction. When the fragment
     * is not attached, fragmentManager is null and both calls do nothing.
     */
    fun pop() {
        fragmentManager?.popBackStack()
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upload_preview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as VerticalSwipeOutLayout).apply {
            // The layout root must be a VerticalSwipeOutLayout or this cast throws. Swiping the
            // view away leaves the screen the same way the back button does.
            setDelegateOnViewVanished { pop() }
        }
        curIdx = arguments?.getInt("cur_idx") ?: 0
        // A missing or mistyped list becomes an empty list, which stops setup at the early return
        // below.
        list = arguments?.getSerializable("uri_list") as? ArrayList<SealedUri> ?: ArrayList()

        val statusBarPxHeight = arguments?.getInt("status_bar_height", 0) ?: 0

        // Zero means no offset. For example, with a 63 px status bar and a 3x density, the pager
        // top margin is 132 + 63 = 195 px and the title bar margin is 63 px.
        if (statusBarPxHeight != 0) {
            requireView().findViewById<ViewPager>(R.id.viewpager).apply {
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = dp2px(context!!, 44F) + statusBarPxHeight
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.clTitleView).apply {
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = statusBarPxHeight
                }
            }
        }

        // With an empty list the pager gets no adapter, and the back button, counter and page
        // listener stay unwired.
        if (list.isEmpty()) return

        adapter = PictureListPreviewFragmentPagerAdapter(childFragmentManager)

        requireView().findViewById<ViewPager>(R.id.viewpager).apply {
            adapter = this@PictureListPreviewFragment.adapter
        }

        requireView().findViewById<ImageView>(R.id.ivDelete).apply {
            visibility = View.INVISIBLE
        }

        requireView().findViewById<ViewPager>(R.id.viewpager).apply {
            // Keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3
        }

        requireView().findViewById<ViewPager>(R.id.viewpager).apply {
            // This is set after the adapter is attached, so the pager already knows the page
            // count.
            currentItem = curIdx
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            pop()
        }
        requireView().findViewById<TextView>(R.id.tvNumberOf).apply {
            // For example, a start index of 0 with 5 URIs shows "1/5".
            text = "${curIdx + 1}/${list.size}"
        }

        requireView().findViewById<ViewPager>(R.id.viewpager).apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
                override fun onPageSelected(position: Int) {
                    curIdx = position
                    requireView().findViewById<TextView>(R.id.tvNumberOf).apply {
                        text = "${curIdx + 1}/${list.size}"
                    }
                }
            })
        }
    }

    /**
     * This is assigned only when the list is non-empty.
     */
    private var adapter: PictureListPreviewFragmentPagerAdapter? = null

    inner class PictureListPreviewFragmentPagerAdapter(
        private val fragmentManager: FragmentManager
    ) :
        FragmentPagerAdapter(fragmentManager) {

        /**
         * Pages below this index skip updateUri. It is never reassigned here, so every in-range
         * page is refreshed.
         */
        private var deletePosition: Int = 0
        /**
         * Records the id of the last container passed to instantiateItem. It is used only in
         * logging.
         */
        private var containerId: Int = 0

        override fun getCount(): Int {
            return list.size

        }

        /**
         * 仍在列表范围内的页面原地刷新图片，超出列表范围的页面移除
         */
        override fun getItemPosition(item: Any): Int {
            // The cast holds because getItem creates only PictureFragment pages.
            val fragment = item as PictureFragment
            val position = fragment.position
            Logger.debug("adpter", "deletePosition:" + deletePosition)

            // For example, if the list shrinks from 5 to 4, the page at position 4 returns
            // POSITION_NONE and is destroyed. Pages 0 to 3 reload their URI and stay in place.
            if (position < list.size) {
                if (position < deletePosition) {
                    Logger.debug("adpter", "UNCHANGED no need to update " + fragment.position)
                } else {
                    Logger.debug("adpter", "UNCHANGED update " + fragment.position)
                    fragment.updateUri(list[fragment.position].uri)
                }
                return POSITION_UNCHANGED
            }
            Logger.debug("adpter", "NONE " + fragment.position)
            return POSITION_NONE
        }

        override fun getItem(position: Int): Fragment {
            Logger.debug("adpter", "getItem():newInstance:" + position)

            // The position is stored in the page so that getItemPosition can map the page back to
            // a list entry.
            return PictureFragment.newInstance(list[position].uri, position, ImageView.ScaleType.FIT_CENTER)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            containerId = container.id
            Logger.debug(
                "adpter",
                "instantiateItem:" + position + ",android:switcher: + " + container.id + " + : + " + position
                        + ",containerId:" + containerId
            )
            // FragmentPagerAdapter reuses a fragment already tagged with this container and item
            // id, and it calls getItem only when no such fragment exists.
            return super.instantiateItem(container, position)
        }

    }
}
