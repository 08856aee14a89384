/*
 * Runs a camera scan screen in one of two modes, chosen by an intent flag. In the default box-code
 * mode, each decoded or typed code goes to the BoxCodeSet received in the intent. Accepted codes
 * are added to a list adapter and a running count, and the set is returned to the caller on submit
 * or cancelled on back. In remove-defence mode, the list, count and manual-input views are hidden,
 * and each decoded code is sent with the waybill id and line code in a RemoveDefenceRequest; the
 * screen closes on success. The scanner view is paused and resumed with the activity lifecycle,
 * and handled results are followed by a delayed preview restart so scanning continues.
 */
package com.evrario.havitms.scanboxcode

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResult
import com.solrodor.commonui.toast.ToastHelper
import com.solrodor.commonui.dialog.DialogUtils
import com.evrario.havitms.R
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.ImageView
import com.evrario.havitms.base.BaseActivity
import com.evrario.havitms.base.ResponseStatus
import com.evrario.havitms.AppUtilsKt.dp2px
import com.evrario.havitms.home.data.RemoveDefenceRequest
import com.evrario.havitms.model.BoxCodeSet
import com.evrario.havitms.AppUtilsKt.px2dp
import com.evrario.havitms.scanboxcode.code.OnScannerCompletionListener
import com.evrario.havitms.scanboxcode.code.ScannerOptions
import com.evrario.havitms.scanboxcode.code.ScannerView
import com.evrario.lib.device.DisplayUtils
import com.evrario.lib.nxdesign.dialog.ButtonInputWrapper
import com.evrario.lib.nxdesign.dialog.ButtonStyle
import com.evrario.lib.nxdesign.dialog.NXDialog
import com.evrario.lib.nxdesign.dialog.dialogfragment.SFInputConfirmDialogFragment

/**
 * Registers itself as the scanner's completion listener in init, so every decode result arrives in
 * OnScannerCompletion.
 */
class ScanBoxCodeActivity : BaseActivity(), OnScannerCompletionListener {

    /**
     * Starts false and is the only input for choosing the flash button icon.
     */
    private var isFlashOpen: Boolean = false
    private lateinit var mBuilder: ScannerOptions.Builder
    /**
     * Read from the intent in onCreate before init runs; its scanNewCode result drives both the
     * camera and the typed-code paths.
     */
    private lateinit var boxCodeSet: BoxCodeSet
    /**
     * Created only in box-code mode. Remove-defence mode never reaches it, because the input
     * button is hidden and the scan callback returns before touching the adapter.
     */
    private lateinit var adapter: ScanBoxCodeAdapter

    /**
     * Every caller passes 1000, so the scanner resumes one second after a result has been handled.
     */
    private fun restartPreviewAfterDelay(delayMS: Long) {
        scanner_view.restartPreview(delayMS)
    }

    /**
     * Prompts only when unsubmitted codes exist, meaning tempScannedCount is above zero; otherwise
     * doQuit runs at once. The second button's listener is empty, so choosing it leaves the screen
     * open.
     */
    private fun confirmBoxCodeBeforeQuit(doQuit: () -> Unit) {
        if (boxCodeSet.tempScannedCount > 0) {
            val twoButtonDialog = DialogUtils.createTwoButtonDialog(
                this,
                "您还没有提交，确认退出？",
                "退出",
                R.color.blue,
                "取消",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        doQuit()
                    }
                },
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {

                    }
                }
            )
            twoButtonDialog.show()
        } else {
            doQuit()
        }
    }

    /**
     * Must run after the intent extras are read, because every visibility and size choice below
     * depends on forRemoveDefence.
     */
    private fun init() {
        btn_input.visibility = if (forRemoveDefence) View.GONE else View.VISIBLE
        recycler_view.visibility = btn_input.visibility
        recyclerTopLl.visibility = btn_input.visibility
        scanner_view.setScannerCompletionListener(this)
        // The frame side scales the screen width by 250 out of 375: on a 1080 px wide screen, 1080
        // / 375 * 250 = 720 px.
        val mWidth: Int =
            Math.round(DisplayUtils.getScreenWidth(this@ScanBoxCodeActivity) * 1.0F / 375 * 250)
        // Top offset that centres the square frame vertically: with a 2340 px screen height and
        // mWidth of 720, (2340 - 720) / 2 = 810 px.
        val mTop: Float =
            (DisplayUtils.getScreenHeight(this@ScanBoxCodeActivity) - mWidth) / 2.0f
        val initTop = if (forRemoveDefence) {
            px2dp(mTop)
        } else {
            70
        }
        val layoutParams = btn_flash_light.layoutParams as RelativeLayout.LayoutParams
        // In remove-defence mode the flash button sits 55 dp above the frame's bottom edge, for
        // example 810 + 720 - dp2px(55f); in box-code mode it sits at a fixed 280 dp.
        layoutParams.topMargin = if (forRemoveDefence) {
            (mTop + mWidth - dp2px(55f)).toInt()
        } else {
            dp2px(280f)
        }
        btn_flash_light.layoutParams = layoutParams
        mBuilder = ScannerOptions.Builder()
        // The tip offset is an eighth of the frame side, using integer division before px2dp: 720
        // / 8 = 90 px.
        mBuilder
            .setBeepRes(R.raw.beep)
            .setTipText("")
            .setTipPosition(0)
            .setPlayBeep(false)
            .setVibrate(false)
            .setFrameTop(initTop)
            .setFrameSize(mWidth, mWidth)
            .setBeepRes(0)
            .setFrameColor(resources.getColor(R.color.color_1d76df))
            .setFrameLineWidth(2)
            .setGridResource(ScannerOptions.ResType.RES_GRID, R.drawable.img_scan_gridding)
            .setGridEnabled(true)
            .setLineSpeed(3)
            .setTipTop(px2dp((mWidth / 8).toFloat()))
        scanner_view.setScannerOptions(mBuilder.build())
        btn_close.setOnClickListener {
            onBackPressed()
        }
        // Both icons are loaded before the flash listener is attached, since that listener reads
        // these lateinit fields.
        drawableTopOn = resources.getDrawable(R.drawable.icon_scan_flashlight_open_xxhdpi)
        drawableTopOff = resources.getDrawable(R.drawable.icon_scan_flashlight_close_xxhdpi)
        btn_flash_light.setOnClickListener {
            // The flag flips only after the call succeeds. If setFlashlight throws, the exception is only
            // logged and the icon still follows the flag.
            try {
                scanner_view.setFlashlight(!isFlashOpen)
                isFlashOpen = !isFlashOpen
            } catch (e: Exception) {
                e.printStackTrace()
            }
            btn_flash_light.setImageDrawable(if (isFlashOpen) drawableTopOn else drawableTopOff)
        }
    }

    private fun initRecyclerView() {
        // The adapter starts from boxCodeSet.allItems and afterwards grows one code at a time
        // through addCode.
        adapter = ScanBoxCodeAdapter(boxCodeSet.allItems)
        recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.adapter = adapter
    }

    private fun initCountTxtBar() {
        // Submitting commits the pending codes with confirmAdd and returns the same set under the
        // key it arrived with, so the caller reads it back from intent_box_code.
        btn_submit.setOnClickListener {
            boxCodeSet.confirmAdd()
            val data = Intent()
            data.putExtra("intent_box_code", boxCodeSet)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        // Shows the starting count before anything is scanned.
        refreshTvCount()
    }

    private fun initInputDialog() {
        btn_input.setOnClickListener {
            // The confirm button passes the typed text to addInputCode, which dismisses the dialog
            // only when the code is accepted; the cancel button just dismisses it.
            NXDialog.getBuilderInputConfirm(this, "手动输入箱码")
                .setHint("请输入箱码编号")
                .setTipColor(R.color.color_app_blue)
                .addButton(
                    ButtonInputWrapper(
                        ButtonStyle.NormalButtonStyle,
                        "取消"
                    ) { dialog, _ ->  dialog.dismiss() }
                )
                .addButton(
                    ButtonInputWrapper(
                        ButtonStyle.BoldButtonStyle,
                        "确认"
                    ) { dialog, content ->
                        addInputCode(dialog, content)
                    }
                )
                .build()
                .showSafely()
        }
    }

    /**
     * Mirrors the camera path for typed codes, but reports problems as a tip inside the dialog
     * rather than as a toast. Result 0 adds the code, refreshes the count and closes the dialog.
     * Results 1 and 2 become tip text. Any other result returns with no tip and leaves the dialog
     * open, and a null code asks for input.
     */
    private fun addInputCode(fragment: SFInputConfirmDialogFragment, code: String?) {
        val msg = when {
            code != null -> {
                when (boxCodeSet.scanNewCode(code)) {
                    0 -> {
                        ToastHelper.getInstance().showIconToast(R.drawable.toast_icon_success_xxhdpi, "扫描成功")
                        adapter.addCode(code)
                        refreshTvCount()
                        fragment.dismiss()
                        return
                    }
                    1 -> {
                        "该码已扫描"
                    }
                    2 -> {
                        "输入错误，请重新输入"
                    }
                    else -> {
                        return
                    }
                }

            }
            else -> {
                "请输入内容"
            }
        }
        fragment.showTip(msg)
    }

    /**
     * Read in onCreate with false as the default, so a caller that omits the flag gets box-code
     * mode.
     */
    private var forRemoveDefence: Boolean = false
    /**
     * When waybillid or linecode is null, an empty string is sent in the request instead.
     */
    private var waybillid: String? = null
    private var linecode: String? = null

    /**
     * The loading dialog follows OnStart and OnFinish. Success shows a toast and finishes without
     * setting a result. Failure shows a toast and restarts the preview after one second, so
     * another code can be scanned.
     */
    private fun removedefenceRequest(pagebarcode: String) {
        RemoveDefenceRequest(waybillid ?: "", linecode ?: "", pagebarcode)
            .subscribe {
                when (it) {
                    is ResponseStatus.OnStart -> showLoadingDialog()
                    is ResponseStatus.OnFinish -> dismissLoadingDialog()
                    is ResponseStatus.ResultSuccess<*> -> {
                        ToastHelper.getInstance().showToast("撤防成功")
                        finish()
                    }
                    is ResponseStatus.ResultFailure<*> -> {
                        restartPreviewAfterDelay(1000)
                        ToastHelper.getInstance().showToast("撤防失败")
                    }
                }

            }
    }

    private lateinit var drawableTopOn: Drawable
    private lateinit var drawableTopOff: Drawable

    /**
     * Counts confirmed plus pending codes over the total: 3 confirmed and 2 pending out of 10
     * shows 5/10.
     */
    private fun refreshTvCount() {
        tv_count.text = buildString {
            append(boxCodeSet.scannedCount + boxCodeSet.tempScannedCount)
            append('/')
            append(boxCodeSet.totalCount)
        }
    }

    /**
     * A null result or null text shows a toast, restarts the preview and returns. In box-code
     * mode, scanNewCode's result picks the toast, and only result 0 touches the adapter and the
     * count. Whatever the result, the preview is then restarted after one second.
     */
    override fun OnScannerCompletion(
        rawResult: Result?,
        parsedResult: ParsedResult?,
        barcode: Bitmap?
    ) {
        if (rawResult == null || rawResult.text == null) {
            ToastHelper.getInstance().showToast("未发现二维码")
            restartPreviewAfterDelay(1000)
            return
        }
        val code = rawResult.text
        if (forRemoveDefence) {
            // The preview is restarted by the request callback on failure
            removedefenceRequest(code)
            return
        }
        when (boxCodeSet.scanNewCode(code)) {
            0 -> {
                ToastHelper.getInstance().showIconToast(R.drawable.toast_icon_success_xxhdpi, "扫描成功")
                adapter.addCode(code)
                refreshTvCount()
            }
            1 -> {
                ToastHelper.getInstance().showIconToast(R.drawable.toast_icon_alert_xxhdpi, "该码已扫描")
            }
            2 -> {
                ToastHelper.getInstance().showIconToast(R.drawable.toast_icon_failed_xxhdpi, "扫码错误,请重新扫码")
            }
        }
        restartPreviewAfterDelay(1000)
    }

    /**
     * Remove-defence mode leaves directly. Box-code mode goes through the unsaved-codes prompt,
     * and quitting calls cancel on the set and reports RESULT_CANCELED before the normal back
     * handling.
     */
    override fun onBackPressed() {
        if (forRemoveDefence) {
            super.onBackPressed()
        } else {
            confirmBoxCodeBeforeQuit {
                boxCodeSet.cancel()
                setResult(Activity.RESULT_CANCELED)
                super.onBackPressed()
            }
        }
    }

    /**
     * Extras are read before init. The list, count and manual-input setup runs only in box-code
     * mode, and that setup is what initializes adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_box_code)
        boxCodeSet = intent.getParcelableExtra("intent_box_code")
        forRemoveDefence = intent.getBooleanExtra("intent_forRemoveDefence", false)
        waybillid = intent.getStringExtra("intent_waybillid")
        linecode = intent.getStringExtra("intent_linecode")
        init()
        if (!forRemoveDefence) {
            initRecyclerView()
            initCountTxtBar()
            initInputDialog()
        }
    }

    /**
     * The scanner is paused before the activity's own pause, and resumed only after
     * super.onResume.
     */
    override fun onPause() {
        scanner_view.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        scanner_view.resume()
    }

}

// the views of the layout, by id
private val ScanBoxCodeActivity.scanner_view: ScannerView get() = findViewById(R.id.scanner_view)
/**
 * Each of these properties calls findViewById on every access; no view reference is cached.
 */
private val ScanBoxCodeActivity.btn_input: TextView get() = findViewById(R.id.btn_input)
private val ScanBoxCodeActivity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
private val ScanBoxCodeActivity.recyclerTopLl: LinearLayout get() = findViewById(R.id.recyclerTopLl)
private val ScanBoxCodeActivity.btn_flash_light: ImageView get() = findViewById(R.id.btn_flash_light)
private val ScanBoxCodeActivity.btn_close: ImageView get() = findViewById(R.id.btn_close)
private val ScanBoxCodeActivity.btn_submit: TextView get() = findViewById(R.id.btn_submit)
private val ScanBoxCodeActivity.tv_count: TextView get() = findViewById(R.id.tv_count)
