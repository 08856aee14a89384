/*
 * Loads the goods of one waybill line stop once through GoodsListRequest, then filters them on
 * every edit of the search box and fills a list of tappable rows under it. The suggestion panel
 * shows only while there are matches. Tapping a row clears the box and passes that good to
 * onSugClick.
 */
package com.evrario.havitms.camera.sug

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evrario.havitms.R
import com.evrario.havitms.base.SinglePageOnSubscribeListener
import com.evrario.havitms.handover.GoodsListRequest
import com.evrario.havitms.model.GoodModel
import com.evrario.havitms.model.MotherResultModel
import com.solrodor.commonui.toast.ToastHelper

/**
 * The search box of the exception report: the station's goods are loaded once, and each typed
 * text lists the goods whose name, number or order matches; a tap on one opens its report.
 */
class SugDelegate(
    private val activity: Activity,
    private val scrollView: ScrollView,
    private val etSearch: EditText,
    private val svSug: View,
    private val onSugClick: (GoodModel) -> Unit,
    wayBillId: String,
    lineCode: String,
    lineSort: String
) {
    /**
     * Empty until the request succeeds, so text typed before then matches nothing.
     */
    private var goods: List<GoodModel> = emptyList()
    private val sugList: LinearLayout = svSug.findViewById(R.id.llSugList)

    init {
        GoodsListRequest().apply {
            addFormParam("waybill_id", wayBillId)
            addFormParam("line_code", lineCode)
            addFormParam("line_sort", lineSort)
        }.subscribe(object : SinglePageOnSubscribeListener<List<GoodModel>>() {
            override fun onStart() {}

            override fun onResultSuccess(model: List<GoodModel>) {
                goods = model
                // Reruns the filter on whatever is already typed, so the first results appear
                // without another keystroke.
                showSug(etSearch.text.toString())
            }

            override fun onResultFailure(model: MotherResultModel<List<GoodModel>>) {
                // A failure only shows a toast, and goods stays empty.
                ToastHelper.getInstance().showToast(model.errmsg)
            }

            override fun onExceptionFailure(t: Throwable) {
                ToastHelper.getInstance().showToast(t.message)
            }
        })
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = showSug(s?.toString() ?: "")
        })
    }

    private fun showSug(text: String) {
        sugList.removeAllViews()
        // Blank text lists nothing. Otherwise a good matches when its name, number or order
        // contains the trimmed text, case-sensitively, and null fields are skipped: " 123 "
        // becomes "123" and matches a number "A1234".
        val matches = if (text.isBlank()) emptyList() else goods.filter {
            listOf(it.sku_name, it.sku_no_str, it.order_no).any { field -> field?.contains(text.trim()) == true }
        }
        svSug.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        matches.forEach { good ->
            val row = activity.layoutInflater.inflate(R.layout.item_sug_good, sugList, false)
            row.findViewById<TextView>(R.id.tvSugName).text = good.sku_name
            row.findViewById<TextView>(R.id.tvSugNo).text = good.sku_no_str
            row.setOnClickListener {
                // Clearing the box fires afterTextChanged, which empties and hides the list before
                // the good is handed on.
                etSearch.setText("")
                onSugClick(good)
            }
            sugList.addView(row)
        }
        // Posted so it runs after the rows just added are laid out; it scrolls to the search box's
        // top edge, which brings the list under it into view.
        if (matches.isNotEmpty()) scrollView.post { scrollView.smoothScrollTo(0, etSearch.top) }
    }
}
