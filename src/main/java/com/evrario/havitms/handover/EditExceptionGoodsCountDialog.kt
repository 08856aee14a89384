/*
 * Shows a full-width dialog at the bottom of the screen in which the user edits a goods count for
 * the given reason and hands it back through the callback. The constructor builds the view and
 * wires the title bar at once. show(currentCount) then displays the dialog, fills in the count,
 * selects it and raises the keyboard. Both title-bar buttons hide the keyboard before dismissing,
 * and only the confirm button calls confirmUpdateCountBlock.
 */
package com.evrario.havitms.handover

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.evrario.havitms.R
import com.solrodor.commonui.widget.TitleView
import com.evrario.havitms.utils.DateUtils
import me.yokeyword.fragmentation.SupportHelper

class EditExceptionGoodsCountDialog(context: Context?, private val reasonText: String, private val confirmUpdateCountBlock: (count: Int) -> Unit): Dialog(context, R.style.Dialog) {
    init {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.dialog_edit_exception_goods_count)
        initTitle()
        val window = window
        val lp = window.attributes
        window.setGravity(Gravity.BOTTOM)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.window.attributes = lp
        setCanceledOnTouchOutside(false)
    }

    private fun initTitle() {
        dialogEditCountTitleView.setRightClickListener {
            // Empty text, non-numeric text or a number outside Int range gives 0; for example "12"
            // gives 12 and "abc" gives 0.
            val count = dialogEditCountEt.text.toString().toIntOrNull() ?: 0
            confirmUpdateCountBlock.invoke(count)
            SupportHelper.hideSoftInput(dialogEditCountEt)
            dismiss()
        }
        dialogEditCountTitleView.setLeftTextBg(R.drawable.icon_sheet_cancel)
        dialogEditCountTitleView.setLeftClickListener {
            SupportHelper.hideSoftInput(dialogEditCountEt)
            dismiss()
        }
        dialogEditCountTitleView.setMidTextString("$reasonText 详情")
        dialogEditCountTitleView.setRightText("确认")
        dialogEditCountTitleView.setRightTextColor(DateUtils.getColorFromRID(R.color.color_1d76df))
    }

    fun show(currentCount: Int) {
        show()
        dialogEditCountEt.setText(currentCount.toString())
        dialogEditCountEt.showSoftInputAndSelectAll()
    }

    fun EditText.showSoftInputAndSelectAll() {
        selectAll()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requestFocus()
        // The keyboard request is delayed by 200 ms so that it runs after the dialog has been
        // shown and the field has taken focus.
        postDelayed({
            imm.showSoftInput(this@showSoftInputAndSelectAll, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }
}

// the views of the layout, by id
private val EditExceptionGoodsCountDialog.dialogEditCountTitleView: TitleView get() = findViewById(R.id.dialogEditCountTitleView)
/**
 * Like the title-bar property above, this looks the view up by id again on every access.
 */
private val EditExceptionGoodsCountDialog.dialogEditCountEt: EditText get() = findViewById(R.id.dialogEditCountEt)
