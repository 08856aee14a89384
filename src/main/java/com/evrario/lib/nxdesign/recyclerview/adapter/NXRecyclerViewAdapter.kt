/*
 * Turns a delegate's data into a RecyclerView list framed by header and footer views from a
 * decoration source, with an empty view when the delegate has no items. getItemCount and
 * getItemViewType lay positions out as headers, then data, then footers, giving headers and
 * footers negative view types offset from fixed bases. onCreateViewHolder maps those types back to
 * the views. Data positions are shifted by the header count before they reach the delegate for
 * binding, span sizes and clicks. refresh must be called before any row shows, and it also resets
 * the slide-in counter used when data rows first attach.
 */
package com.evrario.lib.nxdesign.recyclerview.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.evrario.lib.nxdesign.recyclerview.NXRecyclerViewDelegate
import java.util.Collections
import java.util.WeakHashMap

class NXRecyclerViewAdapter<ViewType : View>(
    private val delegate: NXRecyclerViewDelegate<ViewType>,
    private val decorateDelegate: NXRecyclerViewDecorable
) : RecyclerView.Adapter<NXViewHolder>(), NXRecyclerViewAdapterable {

    // View types of headers, footers and the empty view; data view types come from the delegate
    companion object {
        /**
         * Header i gets type -20000 + i and footer i gets -10000 + i, so the third header is
         * -19998 and the first footer is -10000.
         */
        private const val VIEW_TYPE_HEADER = -20000
        private const val VIEW_TYPE_FOOTER = -10000
        private const val VIEW_TYPE_EMPTY = -30000
    }

    /**
     * Holders created for data rows are held weakly, so indexOfItemView can map a clicked view
     * back to its holder without keeping discarded holders alive.
     */
    private var viewHolderWeakCache = Collections.newSetFromMap(WeakHashMap<RecyclerView.ViewHolder, Boolean>())
    /**
     * A data row animates only when its index is at least this count, and each animation raises
     * the count by one. After rows 0 to 4 have animated the count is 5, so row 2 attaching again
     * stays still.
     */
    private var itemAnimationCount = 0
    /**
     * Stays false until refresh, and getItemCount reports zero while it is false.
     */
    private var isDataTriggeredRefresh = false

    val headers: ArrayList<View>
        get() = decorateDelegate.recyclerViewHeaders()

    val footers: ArrayList<View>
        get() = decorateDelegate.recyclerViewFooters()

    val stickHeaderFooterWhenEmptyViewShowed: Boolean
        get() = decorateDelegate.recyclerViewStickHeaderFooterWhenEmptyViewShowed()

    val emptyView: View?
        get() = decorateDelegate.recyclerViewEmptyView()

    val emptyLayoutId: Int
        get() = decorateDelegate.recyclerViewEmptyLayoutId()


    val itemAnimationTypeWhenShowInFirst: ItemAnimationType
        get() = decorateDelegate.recyclerViewItemAnimationTypeWhenShowInFirst()

    /** Shows the delegate's data: until the first refresh the list shows no rows at all. */
    fun refresh() {
        isDataTriggeredRefresh = true
        // Resetting the counter lets the refreshed rows slide in again from index zero.
        itemAnimationCount = 0
        notifyDataSetChanged()
    }

    private fun dataCount(): Int {
        return delegate.itemCount
    }

    private fun itemAnimIn(view: View) {
        lateinit var animator: ObjectAnimator
        var interpolator: AccelerateDecelerateInterpolator? = null
        when (itemAnimationTypeWhenShowInFirst) {
            ItemAnimationType.LeftIn -> {
                // Places the row one root-view width to the left, off screen, and slides it back
                // to its resting place over 200 ms.
                animator = ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f).setDuration(200)
                interpolator = AccelerateDecelerateInterpolator()
            }
            ItemAnimationType.RightIn -> {
                animator = ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f).setDuration(200)
                interpolator = AccelerateDecelerateInterpolator()
            }
            else -> {
                // Any other animation type leaves the view as it is.
                return
            }
        }
        animator.interpolator = interpolator
        animator.start()
    }

    private fun isData(holder: NXViewHolder): Boolean {
        // True only for positions between the headers and the footers, so with no data the empty
        // view and its neighbours never count as data.
        return dataCount() > 0 && holder.layoutPosition >= headers.size && holder.layoutPosition < headers.size + dataCount()
    }

    override fun itemSpanSize(position: Int, spanCount: Int): Int {
        val dataCount = dataCount()
        if (dataCount <= 0) {
            return spanCount
        }
        // Headers, footers and the empty view span the full row. With 2 headers, position 5 asks
        // the delegate about item 3.
        if (position < headers.size || position >= headers.size + dataCount) {
            return spanCount
        }
        val realPosition = position - headers.size
        return delegate.itemSpanSize(realPosition, spanCount)
    }

    override fun indexOfItemView(itemView: View): Int {
        val holder = viewHolderWeakCache.firstOrNull { it.itemView == itemView }
        holder?.let {
            // Turns the holder's adapter position into a data index. The click handler ignores the
            // result when it is negative.
            return it.adapterPosition - headers.size
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NXViewHolder {
        val itemView: View = when (viewType) {
            VIEW_TYPE_EMPTY -> {
                var emptyView = emptyView
                if (emptyView == null) {
                    // With no supplied empty view, one is built from emptyLayoutId.
                    return NXViewHolder.getComViewHolder(parent.context, emptyLayoutId, parent)
                }
                emptyView
            }
            in VIEW_TYPE_HEADER until (VIEW_TYPE_HEADER + headers.size) -> headers[viewType - VIEW_TYPE_HEADER]
            in VIEW_TYPE_FOOTER until 0 -> footers[viewType - VIEW_TYPE_FOOTER]
            else -> {
                // Only data rows get a click listener and enter the weak cache, so taps on
                // headers, footers or the empty view never reach the delegate.
                val view = delegate.itemView(viewType, parent)
                val viewHolder = NXViewHolder.getComViewHolderFromView(view)
                viewHolderWeakCache.add(viewHolder)
                view.setOnClickListener {
                    val position = indexOfItemView(it)
                    if (position < 0) {
                        return@setOnClickListener
                    }
                    delegate.itemClicked(position)
                }
                return viewHolder
            }
        }
        return NXViewHolder.getComViewHolderFromView(itemView)
    }

    override fun onViewAttachedToWindow(holder: NXViewHolder) {
        if (itemAnimationTypeWhenShowInFirst == ItemAnimationType.None) {
            return
        }
        if (!isData(holder)) {
            return
        }
        val realPosition = holder.layoutPosition - headers.size
        // Rows below the counter have already animated during this refresh.
        if (itemAnimationCount > realPosition) {
            return
        }
        itemAnimationCount++
        itemAnimIn(holder.itemView)
    }

    override fun onBindViewHolder(holder: NXViewHolder, position: Int) {
        if (!isData(holder)) {
            return
        }
        val realPosition = holder.adapterPosition - headers.size
        delegate.update(holder.itemView as ViewType, realPosition)
    }

    override fun getItemCount(): Int {
        if (!isDataTriggeredRefresh) {
            return 0
        }
        val dataCount = dataCount()
        if (dataCount > 0) {
            return headers.size + dataCount + footers.size
        }
        return if (stickHeaderFooterWhenEmptyViewShowed) {
            // The empty view takes one slot between headers and footers, so 2 headers and 1 footer
            // give 4 rows.
            headers.size + 1 + footers.size
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        val dataCount = dataCount()

        if (dataCount <= 0) {
            if (stickHeaderFooterWhenEmptyViewShowed) {
                if (position < headers.size) {
                    return VIEW_TYPE_HEADER + position
                }
                return if (position > headers.size) {
                    // Footers start one past the empty slot. With 2 headers, position 3 is the
                    // first footer: -10000 + 3 - 1 - 2 = -10000.
                    VIEW_TYPE_FOOTER + position - 1 - headers.size
                } else {
                    VIEW_TYPE_EMPTY
                }
            }
            return VIEW_TYPE_EMPTY
        }

        if (position < headers.size) {
            return VIEW_TYPE_HEADER + position
        }

        return if (position >= headers.size + dataCount) {
            // With 2 headers and 5 items, position 8 is the second footer, type -9999.
            VIEW_TYPE_FOOTER + position - headers.size - dataCount
        } else {
            delegate.itemViewType(position - headers.size)
        }

    }


}
