/*
 * Shows one ReasonModel and writes edits straight into it: the count dialog sets count, and the
 * sub-count dialog sets back_count and again_count. The sub-count dialog only opens once the count
 * is above zero. After each edit the texts are redrawn from the model and the same model object
 * goes to the listener. The reason type comes from reason_id and decides which sub-counts are
 * shown.
 */
package com.evrario.havitms.handover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrario.havitms.R
import com.evrario.havitms.model.ReasonModel

/**
 * One exception reason of a goods line: its count, and for all but other reasons how many are
 * taken back and sent again. The counts are edited in the count dialogs; each change goes to the
 * listener.
 */
class ExceptionReasonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * setReasonModel must run before any tap or before getExceptionReasonItemViewType, or reading
     * this lateinit throws.
     */
    private lateinit var reason: ReasonModel
    private var onCountChangeListener: ((ReasonModel) -> Unit)? = null
    private var isCountEditable = true

    init {
        inflate(context, R.layout.itemview_exception_reason, this)
        findViewById<View>(R.id.tvCount).setOnClickListener { editCount() }
        findViewById<View>(R.id.tvSubCount).setOnClickListener { editSubCounts() }
    }

    fun setReasonModel(model: ReasonModel) {
        reason = model
        findViewById<TextView>(R.id.tvReasonName).text = model.reason_name
        showCounts()
    }

    fun setOnCountChangeListener(listener: (ReasonModel) -> Unit) {
        onCountChangeListener = listener
    }

    fun getExceptionReasonItemViewType(): SealedExceptionReasonType =
        SealedExceptionReasonType.exceptionGoodReasonType(reason.reason_id)

    fun setIsCountEditable(editable: Boolean) {
        isCountEditable = editable
        findViewById<View>(R.id.tvCount).isEnabled = editable
        // Half opacity shows a locked row.
        alpha = if (editable) 1f else 0.5f
    }

    private fun editCount() {
        // Only the count tap checks this flag; the sub-count tap depends on the count instead.
        if (!isCountEditable) return
        // A null name is passed as an empty string, and the dialog starts from the current count,
        // or 0 when it is null.
        EditExceptionGoodsCountDialog(context, reason.reason_name ?: "") { count ->
            reason.count = count
            showCounts()
            onCountChangeListener?.invoke(reason)
        }.show(reason.count ?: 0)
    }

    private fun editSubCounts() {
        val count = reason.count ?: 0
        // A null count is treated as 0, so the sub-counts cannot be edited until a count is set.
        if (count <= 0) return
        // The reason type is passed so the dialog knows which of take-back and resend apply.
        EditExceptionSubReasonGoodsCountDialog(context, getExceptionReasonItemViewType(), reason.reason_name ?: "") { takeBack, resend ->
            reason.back_count = takeBack
            reason.again_count = resend
            showCounts()
            onCountChangeListener?.invoke(reason)
        }.show(count, reason.back_count ?: 0, reason.again_count ?: 0)
    }

    private fun showCounts() {
        // A null count shows as 0.
        findViewById<TextView>(R.id.tvCount).text = (reason.count ?: 0).toString()
        val type = getExceptionReasonItemViewType()
        val subCount = findViewById<TextView>(R.id.tvSubCount)
        // Other reasons have no sub-counts, so that text is hidden.
        subCount.visibility = if (type == SealedExceptionReasonType.OtherReasonType.INSTANCE) View.GONE else View.VISIBLE
        // Surplus shows only the take-back count and lack only the resend count. Any other type
        // shows both, so back_count 2 with a null again_count shows 2 and 0.
        subCount.text = when (type) {
            SealedExceptionReasonType.SurplusReasonType.INSTANCE -> "带回${reason.back_count ?: 0}"
            SealedExceptionReasonType.LackReasonType.INSTANCE -> "补送${reason.again_count ?: 0}"
            else -> "带回${reason.back_count ?: 0} 补送${reason.again_count ?: 0}"
        }
    }
}
