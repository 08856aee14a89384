/*
 * A pull-to-refresh list with load-more turned off that shows Statistics through the
 * HomeEmptyAdapter it creates at construction.
 */
package com.evrario.havitms.home.unstarttask

import android.content.Context
import android.util.AttributeSet

import com.solrodor.commonui.widget.recyclerview.PullToRefreshRecyclerView
import com.evrario.havitms.model.Statistics

class HomePullToRefreshEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): PullToRefreshRecyclerView(context, attrs, defStyleAttr) {
    init {
        adapter = HomeEmptyAdapter(context)
        setAllowLoad(false)
    }

    /**
     * This throws ClassCastException if the adapter has been replaced by anything other than a
     * HomeEmptyAdapter.
     */
    fun setData(data: Statistics) {
        (adapter as HomeEmptyAdapter).setData(data)
    }

}
