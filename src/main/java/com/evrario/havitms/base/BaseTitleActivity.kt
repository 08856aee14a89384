/*
 * Gives subclasses a screen whose root layout holds a title bar. onCreate inflates that root, sets
 * it as the content view and then calls initTitle to configure the bar. Subclasses add their own
 * view into the root with initContentView, which needs mRootView and so must run after
 * super.onCreate. titleName may be set at any time: initTitle shows its current value, and the
 * setter shows later changes.
 */
package com.evrario.havitms.base

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.solrodor.commonui.widget.TitleView
import com.evrario.havitms.R
import com.evrario.havitms.utils.DateUtils

open class BaseTitleActivity : BaseActivity() {

    lateinit var mRootView: ViewGroup
    private lateinit var mContentView: View

    lateinit var titleView: TitleView
    var titleName: String = ""
        set(value) {
            field = value
            // Before initTitle has run there is no titleView yet, so the value is only stored and
            // initTitle displays it later; without this check the access would throw.
            if (::titleView.isInitialized) titleView.setMidTextSequence(Html.fromHtml(value))
        }

    fun initContentView(contentView: View, params: ViewGroup.LayoutParams) {
        mContentView = contentView
        mRootView.addView(contentView, params)
    }

    fun initContentView(resId: Int) {
        // The layout is inflated without a parent, so its own root layout params are not applied
        // and full-size params are passed explicitly below.
        mContentView = View.inflate(this, resId, null)
        //初始化contentView
        initContentView(mContentView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //根布局
        mRootView = View.inflate(this, R.layout.activity_base_title_activity, null) as ViewGroup
        setContentView(mRootView)
        //标题栏
        initTitle()
    }

    //标题栏处理
    protected open fun initTitle() {
        titleView = findViewById(R.id.view_title)
        titleView.setLeftClickListener {
            finish()
        }
        titleView.getmMidView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        titleView.setMidTextColor(DateUtils.getColorFromRID(
            R.color.color_333333)
        )
        // The text is parsed as HTML; a titleName set later is shown by its setter.
        titleView.setMidTextSequence(Html.fromHtml(titleName))
    }
}
