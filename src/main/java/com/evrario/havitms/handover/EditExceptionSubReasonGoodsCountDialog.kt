/*
 * Shows a bottom sheet dialog where the user edits the take-back and resend counts under one
 * exception reason, and reports them through the constructor callback once both pass a limit
 * check. The constructor's init block runs initView, which inflates the layout, wires the title
 * bar buttons and text watchers, and hides whichever count field the reason type does not use.
 * show then fills in the reason count, which is the upper bound for both fields, and focuses the
 * visible field. Confirming checks both counts against that bound and either turns the tip red or
 * calls the callback and dismisses.
 */
package com.evrario.havitms.handover

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.solrodor.commonui.widget.TitleView
import com.evrario.havitms.R
import android.widget.TextView
import com.evrario.havitms.utils.DateUtils
import me.yokeyword.fragmentation.SupportHelper

/**
* Title：EditExceptionSubReasonGoodsCountDialog
* <p>
* Description：异常交接-编辑子原因弹窗
* <p>
 */
class EditExceptionSubReasonGoodsCountDialog(
    context: Context?,
    private val reasonType: SealedExceptionReasonType,
    private val reasonText: String,
    private val confirmUpdateCountBlock: (takeBackCount: Int, resendCount: Int) -> Unit
) :
    Dialog(context, R.style.Dialog) {

    private fun initView() {
        setContentView(R.layout.dialog_edit_exception_subreason_goods_count)
        initTitle()
        takeBackCountEditEt.addTextChangedListener(onCountChangeListener)
        takeBackCountEditEt.setSelectAllOnFocus(true)
        resendCountEditEt.addTextChangedListener(onCountChangeListener)
        resendCountEditEt.setSelectAllOnFocus(true)
        // The window is pinned to the bottom at full width and wraps its content, and touches
        // outside it do not cancel it.
        val attr = window.attributes
        window.setGravity(Gravity.BOTTOM)
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attr
        setCanceledOnTouchOutside(false)

        exceptionGoodsSubReasonTipsTv.text = "注：带回和补送数量均不能超过已输入的${reasonText}数量"
        // A surplus reason only offers take-back and a lack reason only offers resend; for any
        // other value both fields stay visible.
        when (reasonType) {
            SealedExceptionReasonType.SurplusReasonType.INSTANCE -> {
                dialogResendCountContainerCl.visibility = View.GONE
            }
            SealedExceptionReasonType.LackReasonType.INSTANCE -> {
                dialogTakeBackCountContainerCl.visibility = View.GONE
            }
        }
    }


    /**
     * Opens the dialog and then fills it; currentReasonCount must be set here because the confirm
     * check compares against it.
     */
    fun show(currentCount: Int, currentTakeBackCount: Int, currentResendCount: Int) {
        show()
        currentReasonCount = currentCount
        dialogEditSubReasonCountTitleView.setMidTextString("$reasonText 数量 $currentCount")
        takeBackCountEditEt.setText(currentTakeBackCount.toString())
        resendCountEditEt.setText(currentResendCount.toString())
        // The take-back field is hidden only for a lack reason, so focus goes to whichever field
        // is showing.
        if(dialogTakeBackCountContainerCl.visibility == View.GONE) {
            resendCountEditEt.showSoftInputAndSelectAll()
        } else {
            takeBackCountEditEt.showSoftInputAndSelectAll()
        }
    }

    private fun initTitle() {
        dialogEditSubReasonCountTitleView.setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Empty or non-numeric text counts as 0, and both fields are parsed even if one is
                // hidden; the hidden one still holds the value passed to show.
                val takeBackCount = takeBackCountEditEt.text.toString().toIntOrNull() ?: 0
                val resendCount = resendCountEditEt.text.toString().toIntOrNull() ?: 0
                // Equal counts pass: with a reason count of 5, a take-back of 5 is accepted while
                // 6 turns the tip red and keeps the dialog open.
                if (takeBackCount > currentReasonCount || resendCount > currentReasonCount) {
                    // 当前输入的带回/补送数量不能大于输入的原因数量
                    exceptionGoodsSubReasonTipsTv.setTextColor(DateUtils.getColorFromRID(R.color.color_e12f2f))
                    return
                }
                confirmUpdateCountBlock.invoke(
                    takeBackCountEditEt.text.toString().toIntOrNull() ?: 0,
                    resendCountEditEt.text.toString().toIntOrNull() ?: 0
                )
                SupportHelper.hideSoftInput(takeBackCountEditEt)
                SupportHelper.hideSoftInput(resendCountEditEt)
                dismiss()
            }
        })
        dialogEditSubReasonCountTitleView.setLeftTextBg(R.drawable.icon_sheet_cancel)
        dialogEditSubReasonCountTitleView.setLeftClickListener(object : View.OnClickListener {

            // Cancel hides the keyboard and closes the dialog without calling the callback, so
            // earlier counts stay unchanged.
            override fun onClick(v: View?) {
                SupportHelper.hideSoftInput(takeBackCountEditEt)
                SupportHelper.hideSoftInput(resendCountEditEt)
                dismiss()
            }
        })
        // A placeholder title without a number, which show replaces with the current count.
        dialogEditSubReasonCountTitleView.setMidTextString("$reasonText 数量 ")
        dialogEditSubReasonCountTitleView.setRightText("确认")
        dialogEditSubReasonCountTitleView.setRightTextColor(DateUtils.getColorFromRID(R.color.color_1d76df))
    }

    private val onCountChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Any edit to either field turns the tip grey again, which clears a red warning from a
        // rejected confirm.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            exceptionGoodsSubReasonTipsTv.setTextColor(DateUtils.getColorFromRID(R.color.color_999999))
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    // Runs after the listener above is set up, since initView registers it
    init {
        initView()
    }

    /**
     * Selecting all comes from setSelectAllOnFocus set in initView; this method only requests
     * focus and asks for the keyboard 200 ms later.
     */
    fun EditText.showSoftInputAndSelectAll() {
        val imm = this.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requestFocus()
        postDelayed(
            {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }, 200
        )
    }

    /**
     * Stays 0 until show runs, so a confirm before then would reject any positive count.
     */
    private var currentReasonCount = 0
}

// the views of the layout, by id
private val EditExceptionSubReasonGoodsCountDialog.dialogEditSubReasonCountTitleView: TitleView get() = findViewById(R.id.dialogEditSubReasonCountTitleView)
/**
 * Each of these getters calls findViewById on every access, so they only work after setContentView
 * in initView.
 */
private val EditExceptionSubReasonGoodsCountDialog.takeBackCountEditEt: EditText get() = findViewById(R.id.takeBackCountEditEt)
private val EditExceptionSubReasonGoodsCountDialog.resendCountEditEt: EditText get() = findViewById(R.id.resendCountEditEt)
private val EditExceptionSubReasonGoodsCountDialog.exceptionGoodsSubReasonTipsTv: TextView get() = findViewById(R.id.exceptionGoodsSubReasonTipsTv)
private val EditExceptionSubReasonGoodsCountDialog.dialogResendCountContainerCl: View get() = findViewById(R.id.dialogResendCountContainerCl)
private val EditExceptionSubReasonGoodsCountDialog.dialogTakeBackCountContainerCl: View get() = findViewById(R.id.dialogTakeBackCountContainerCl)
