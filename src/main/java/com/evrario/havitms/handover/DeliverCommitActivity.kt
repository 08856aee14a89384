/*
 * Runs the delivery-confirmation screen for one waybill stop, identified by the waybill id, line
 * code and line sort read from the launching intent. On creation it wires the layout, starts the
 * inventory (recycle material) request, sets up box-code scanning from the cached current task,
 * and binds a signature-photo uploader. Recycled inventory rows and exception goods rows are kept
 * as SwipeLayout children whose tags hold their models. On commit, submission collects uploaded
 * photo URLs, the shown inventory list, the exception rows' tags, the remark and any scanned box
 * codes into one form request. Each resume re-fetches the current task to rebuild the
 * arrival-order list.
 */
package com.evrario.havitms.handover

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.daimajia.swipe.SwipeLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solrodor.commonui.dialog.DialogUtils
import com.solrodor.commonui.toast.ToastHelper
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseActivity
import com.evrario.havitms.base.ErrorCodes
import com.evrario.havitms.base.SinglePageOnSubscribeListener
import com.evrario.havitms.base.ArrayListUtilsKt.isNullOrEmpty
import com.evrario.havitms.camera.sug.SugDelegate
import com.evrario.havitms.eventbus.EventBean
import com.evrario.havitms.eventbus.EventBusMessageManager
import com.evrario.havitms.AppUtilsKt.getCommonRequestParams
import com.evrario.havitms.manager.CurTaskRepository
import com.evrario.havitms.model.BoxCodeSet
import com.evrario.havitms.model.GoodModel
import com.evrario.havitms.model.InventoryModel
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.model.MyResponseClass
import com.evrario.havitms.model.UnloadOrderModel
import com.evrario.havitms.model.UnpackTypeModel
import com.evrario.havitms.NavigationKt.navigateToScanBoxCode
import com.evrario.lib.device.DisplayUtils
import com.evrario.lib.nxdesign.imguploader.ImageUploadHelper
import com.evrario.lib.nxdesign.imguploader.NXImageUploader
import com.evrario.lib.nxdesign.imguploader.Option
import com.evrario.lib.nxdesign.imguploader.PicViewStyle
import com.evrario.lib.nxdesign.imguploader.PrimaryVision
import com.evrario.lib.nxdesign.imguploader.SealedUri
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt.dp2px
import com.evrario.lib.nxdesign.toast.NXToast
import com.evrario.lib.nxdesign.toast.ToastMessage
import org.greenrobot.eventbus.Subscribe

class DeliverCommitActivity : BaseActivity() {
    /**
     * Filled from ImageUploadHelper in onCreate before configureSignaturePhotoList passes it into
     * the uploader Option, so that order must be kept.
     */
    private var statusBarHeight = 0

    /**
     * True only when the cached current station has showScan == 1; it decides whether commit goes
     * through the box-scan completeness check.
     */
    private var showScanEntrance = false

    /**
     * Sizes the bottom spacer so the space below the title, search box and description block fills
     * the screen.
     */
    private fun calculateBottomBlankViewHeight(){
        // Posted so it runs after layout, when the measured heights are no longer zero.
        findViewById<View>(R.id.bottomBlankHolder).post {
            val screenHeight = DisplayUtils.getScreenHeight(this@DeliverCommitActivity)
            val titleHeight = findViewById<ConstraintLayout>(R.id.clTitle).height
            val searchBoxHeight = findViewById<EditText>(R.id.etSearch).height
            val itemListContainerHeight = findViewById<ConstraintLayout>(R.id.clDesc).height
            // Example: screen 2000, title 150, search 100, description block 600 gives a 1150 px
            // spacer; a negative result is assigned unchanged.
            val blankViewHeight = screenHeight - titleHeight - searchBoxHeight - itemListContainerHeight
            val layoutParams = findViewById<View>(R.id.bottomBlankHolder).layoutParams
            layoutParams.height = blankViewHeight
            findViewById<View>(R.id.bottomBlankHolder).layoutParams = layoutParams
        }
    }

    /**
     * Created in onCreate; it drives the search box and suggestion view and hands picked goods to
     * funcOnSugClick.
     */
    lateinit var sugDelegate: SugDelegate

    /**
     * Finds the exception row for a good, so an edited good replaces its row instead of being
     * added twice.
     */
    fun findExceptionSwipeLayoutFromExceptionContainer(good: GoodModel): SwipeLayout? {
        if (findViewById<LinearLayout>(R.id.llExceptionContainer).childCount > 0) {
            for (i in 0 until findViewById<LinearLayout>(R.id.llExceptionContainer).childCount) {
                val goodModel = findViewById<LinearLayout>(R.id.llExceptionContainer).getChildAt(i).tag as GoodModel
                // A row matches only when both sku_no and order_id are equal, so the same SKU on
                // two orders yields two rows.
                if (goodModel.sku_no == good.sku_no && goodModel.order_id == good.order_id) {
                    return findViewById<LinearLayout>(R.id.llExceptionContainer).getChildAt(i) as SwipeLayout
                }
            }
        }
        return null
    }

    /**
     * Looks up the inventory item view for a SKU so updateInventoryUI can change its count in
     * place instead of inflating a new row.
     */
    fun findInventoryItemViewFromInventoryContainer(id: String): InventoryItemView? {
        if (findViewById<LinearLayout>(R.id.llProductItemContainer).childCount > 0) {
            for (i in 0 until findViewById<LinearLayout>(R.id.llProductItemContainer).childCount) {
                val goodModel = findViewById<LinearLayout>(R.id.llProductItemContainer).getChildAt(i).tag as InventoryModel
                // Each child's tag is the InventoryModel set in addInventoryItemView.
                if (goodModel.sku_id == id) {
                    return (findViewById<LinearLayout>(R.id.llProductItemContainer).getChildAt(i) as SwipeLayout)
                        .findViewById(R.id.inventoryitemview)
                }
            }
        }
        return null
    }

    /**
     * Builds one row per unload order under rootView and shows or hides the section title with it.
     */
    private fun updateArrivalOrderList(
        rootView: LinearLayout?, orders: ArrayList<UnloadOrderModel>?
    ) {
        // An empty or null list hides both the title and the container; the loop below then adds
        // nothing.
        if (isNullOrEmpty(orders)) {
            findViewById<TextView>(R.id.tvArriveOrderTitle)?.visibility = View.GONE
            rootView?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvArriveOrderTitle)?.visibility = View.VISIBLE
            rootView?.visibility = View.VISIBLE
        }
        // Rows are appended, never cleared here; refreshUnloadOrderData removes the old rows first
        // so repeated resumes don't stack duplicates.
        orders?.forEach {
            val orderItemView: View = LayoutInflater.from(this@DeliverCommitActivity)
                .inflate(R.layout.view_arrive_order_item, null)
            orderItemView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT
                )
            orderItemView.findViewById<TextView>(R.id.arrive_order_no).text =
                it.orderNo
            orderItemView.findViewById<LinearLayout>(R.id.llUpload)
                .setOnClickListener(UnloadOrderClickListener(it,this@DeliverCommitActivity,rootView))
            // Orders that already have photos get a grey re-upload label; others get a blue upload
            // label.
            if (hasPhotoInItemOrder(it)) {
                orderItemView.findViewById<TextView>(R.id.tvUpload).text = "重新上传"
                orderItemView.findViewById<TextView>(R.id.tvUpload)
                    .setTextColor(resources.getColor(R.color.color_666666))
            }
            else {
                orderItemView.findViewById<TextView>(R.id.tvUpload).text = "上传"
                orderItemView.findViewById<TextView>(R.id.tvUpload)
                    .setTextColor(resources.getColor(R.color.color_1d76df))
            }
            rootView?.addView(orderItemView)
        }

    }

    /**
     * Returns true as soon as any photo entry has a non-empty urlList; example: two entries, the
     * first with no URLs and the second with one, gives true.
     */
    private fun hasPhotoInItemOrder(order: UnloadOrderModel): Boolean {
        if (isNullOrEmpty(order.photoList)) {
            return false
        }
        order.photoList?.forEach {
            if (!isNullOrEmpty(it.urlList)) {
                return true
            }
        }
        return false
    }

    /**
     * Inflates the screen, reads the intent extras, and wires every listener; the later steps
     * depend on wayBillId, lineCode and lineSort being read first.
     */
    @RequiresApi(23)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImageUploadHelper.attach(this)
        dp2px(this, 120.0f)
        ImageUploadHelper.bind(this)
        // Must be set before configureSignaturePhotoList below, which passes it to the uploader.
        statusBarHeight = ImageUploadHelper.getStatusBarHeight(this)
        setContentView(R.layout.activity_delivercommit)
        // Missing extras fall back to empty strings, which are still sent in every request.
        wayBillId = intent?.getStringExtra("way_bill_id") ?: ""
        lineCode = intent?.getStringExtra("line_code") ?: ""
        lineSort = intent?.getStringExtra("line_sort") ?: ""
        // The root takes focus first so no text field opens focused.
        findViewById<View>(R.id.rootview).apply {
            requestFocus()
            setOnClickListener(RootViewClickListener(this))
        }
        // Tapping these containers moves focus onto them, taking it off any field being edited.
        findViewById<LinearLayout>(R.id.llscrollcontent).setOnClickListener { findViewById<LinearLayout>(R.id.llscrollcontent).requestFocus() }
        findViewById<ConstraintLayout>(R.id.clExceptionReport).setOnClickListener { findViewById<ConstraintLayout>(R.id.clExceptionReport).requestFocus() }
        findViewById<ConstraintLayout>(R.id.clConfirmProductItems).setOnClickListener { findViewById<ConstraintLayout>(R.id.clConfirmProductItems).requestFocus() }
        findViewById<ConstraintLayout>(R.id.clDesc).setOnClickListener { findViewById<ConstraintLayout>(R.id.clDesc).requestFocus() }

        // funcOnSugClick is a property initialised at construction, so it is already set when
        // passed here.
        sugDelegate = SugDelegate(
            this,
            findViewById<SoftScrollView>(R.id.softscrollview) as ScrollView,
            findViewById(R.id.etSearch),
            findViewById(R.id.svSug),
            funcOnSugClick,
            wayBillId,
            lineCode,
            lineSort
        )
        // Swaps the add-exception row for the search box and focuses it so suggestions can be
        // typed.
        findViewById<TextView>(R.id.tvAddException).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rlAddException).visibility = View.GONE
            findViewById<EditText>(R.id.etSearch).visibility = View.VISIBLE
            findViewById<EditText>(R.id.etSearch).requestFocus()
        }
        requestInventoryList(wayBillId, lineCode, lineSort)
        // Mirrors the description text into textDesc after each edit; deliver sends it as the
        // remark.
        findViewById<EditText>(R.id.etDesc).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                textDesc = s?.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        })
        // Caps the description at 200 characters.
        findViewById<EditText>(R.id.etDesc).apply {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        }

        // Must run before the commit listener is used, because it sets showScanEntrance and
        // boxCodeSet.
        initScanWidget()
        // Commit flow: collect uploaded photo URLs, confirm, then deliver directly or after the
        // box-scan check.
        findViewById<TextView>(R.id.tvCommit).setOnClickListener {

            // Cleared first so repeated taps don't accumulate URLs from earlier attempts.
            signInImgs?.clear()
            val data = NXImageUploader.INSTANCE.getDataList(this, R.id.flSignatureOrderPhotos)
            // Only finished uploads contribute URLs; entries in any other state except Uploading
            // are skipped.
            for (i in data) {
                if (i is SealedUri.Uploaded) {
                    signInImgs?.add(i.url)
                }else if (i is SealedUri.Uploading) {
                    // Any photo still uploading aborts the commit before the confirm dialog opens.
                    NXToast.showToast(NXToast.INSTANCE, ToastMessage(), "图片正在上传", 0, 4, null)
                    return@setOnClickListener
                }
            }
            DialogUtils.createTwoButtonDialog(
                this, "确认交付？", "确认", R.color.blue, "取消", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface, p1: Int) {
                        p0.dismiss()
                        // With scanning enabled the box-code completeness check decides; otherwise
                        // delivery goes out with is_check 1.
                        if (showScanEntrance) {
                            checkFinishScanBeforeDeliver()
                        } else {
                            deliver(1)
                        }
                    }
                }, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            ).show()
        }
        // Opens box-code scanning with a fresh BoxCodeSet and the waybill and line code.
        findViewById<TextView>(R.id.removedefenceTv).setOnClickListener {
            navigateToScanBoxCode(this, BoxCodeSet(), true, wayBillId, lineCode)
        }
        // Registers for EventBus messages handled in onReceiveMessage.
        EventBusMessageManager.registerObserver(this)

        calculateBottomBlankViewHeight()

        // Binds the photo uploader to the signature photo layout; the commit listener later reads
        // its items by the same layout id.
        configureSignaturePhotoList(R.id.flSignatureOrderPhotos)
    }

    private fun configureSignaturePhotoList(layoutId: Int) {
        // Photos are captured with the camera first, each shown at 79 by 79, up to 10, uploaded
        // with the common request parameters and parsed as MyResponseClass.
        NXImageUploader.INSTANCE.bind(
            this,
            layoutId,
            null,
            Option(
                Color.RED,
                PicViewStyle.Size(79, 79),
                "https://app.example/driver/uploadimg",
                responseResultClass = MyResponseClass::class.java,
                maxCount = 10,
                requestParams = getCommonRequestParams(),
                statusBarHeight = statusBarHeight,
                primaryVision = PrimaryVision.Camera
            ),
            null,
            null
        )
    }

    /**
     * Inventory items the user has added; it is the source sent as recycle_material and the
     * reference for which SKUs are still selectable.
     */
    var shownListInventory: ArrayList<InventoryModel> = ArrayList()

    /**
     * Passed to SugDelegate so picking a suggested good opens its exception editor.
     */
    val funcOnSugClick: (GoodModel) -> Unit = { inventory: GoodModel ->
        openEditExceptionFragment(inventory)
    }

    /**
     * Opens the exception editor over the whole content area; on finish it updates the matching
     * row or adds a new one.
     */
    private fun openEditExceptionFragment(good: GoodModel) {
        loadRootFragment(
            android.R.id.content, EditGoodsExceptionFragment.companion.newInstance(good).apply {
                // The callback receives the edited good, and the lookup by sku_no and order_id
                // decides update versus add.
                setFinishEditExceptionReason {
                    updateExceptionGoodViewUI(findExceptionSwipeLayoutFromExceptionContainer(it), it)
                }
            }, true, true
        )
    }

    /**
     * Refreshes an existing row's view and tag, or adds a row when view is null.
     */
    fun updateExceptionGoodViewUI(view: SwipeLayout?, good: GoodModel) {
        if (view != null) {
            view.findViewById<GoodReasonItemView>(R.id.goodReasonItemView).setData(good)
            view.tag = good
        } else {
            addExceptionGoodView(good)
        }
    }

    /**
     * Created lazily on the first add-product tap after the inventory request succeeds, then
     * reused.
     */
    var addInventoryPopwindow: AddProductPopwindow? = null
    /**
     * Full inventory list from the server; the popup is offered only the SKUs not already shown.
     */
    var listFromRequest: List<InventoryModel>? = null
    /**
     * Loads the selectable inventory and enables the add-product entry only on success.
     */
    fun requestInventoryList(waybillId: String, lineCode: String, lineSort: String) {
        InventoryListRequest().apply {
            addFormParam("waybill_id",waybillId)
            addFormParam("line_code",lineCode)
            addFormParam("line_sort",lineSort)
            subscribe(object : SinglePageOnSubscribeListener<List<InventoryModel>>() {
                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onCompleted() {
                    dismissLoadingDialog()
                }

                override fun onResultSuccess(model: List<InventoryModel>) {
                    // Kept for generateUnShownList when the popup is first built.
                    listFromRequest = model
                    // The add-product click is wired only here, so before success or after failure
                    // it has no handler.
                    findViewById<TextView>(R.id.tvAddProduct).setOnClickListener {
                        if (addInventoryPopwindow == null) {
                            // The popup callback merges picks into shownListInventory by sku_id:
                            // an existing SKU takes the new count, a new SKU is appended.
                            addInventoryPopwindow = AddProductPopwindow(this@DeliverCommitActivity,
                                { list: List<InventoryModel>, toShowAdd: Boolean ->
                                    //selected
                                    list.forEach {
                                        // Example: shown holds SKU A with count 2; picking A with
                                        // 5 and B with 1 sets A to 5 and appends B.
                                        if (shownListInventory.filter { input -> input.sku_id == it.sku_id }.isNotEmpty()) {
                                            shownListInventory.filter { input -> input.sku_id == it.sku_id }[0].count = it.count
                                        } else {
                                            shownListInventory.add(it)
                                        }
                                    }
                                    // Adds views only for SKUs without one and updates counts on
                                    // the rest.
                                    updateInventoryUI(shownListInventory)
                                    //status changed
                                    checkAddBtnAvalable(toShowAdd)
                                }, generateUnShownList(listFromRequest),
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                        // Shown from the bottom over the whole window.
                        addInventoryPopwindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
                    }
                    return
                }

                // On either failure path the add-product entry is disabled so no popup can be
                // built without data.
                override fun onResultFailure(model: MotherResultModel<List<InventoryModel>>) {
                    ToastHelper.getInstance().showToast(model.errmsg)
                    findViewById<TextView>(R.id.tvAddProduct).isEnabled = false
                    dismissLoadingDialog()
                }

                override fun onExceptionFailure(t: Throwable) {
                    ToastHelper.getInstance().showToast(t.message)
                    findViewById<TextView>(R.id.tvAddProduct).isEnabled = false
                    dismissLoadingDialog()
                }

            })
        }
    }

    /**
     * Keeps entries whose sku_id is not in shownListInventory; a null input yields null.
     */
    fun generateUnShownList(totalKindInventoryList: List<InventoryModel>?): List<InventoryModel>? {
        return totalKindInventoryList?.filter { it1 -> shownListInventory.filter { it.sku_id == it1.sku_id }.isEmpty() }
    }

    /**
     * The popup reports whether unchosen items remain; with none left the add row is hidden.
     */
    fun checkAddBtnAvalable(hasRemainInventory: Boolean) {
        findViewById<RelativeLayout>(R.id.rlAddProduct).visibility = if (hasRemainInventory) View.VISIBLE else View.GONE
    }

    /**
     * Views are matched by sku_id, so calling this again after a merge never duplicates rows.
     */
    fun updateInventoryUI(shownListInventory: List<InventoryModel>) {
        shownListInventory.forEach {
            var targetView: InventoryItemView? = findInventoryItemViewFromInventoryContainer(it.sku_id)
            if (targetView == null) {
                addInventoryItemView(it)
            } else {
                targetView.setNumber(it.count)
            }
        }
    }

    /**
     * Adds a swipeable exception row whose tag carries the good; getExceptionShownList reads these
     * tags at commit.
     */
    fun addExceptionGoodView(good: GoodModel) {
        val swipeLayout: SwipeLayout = View.inflate(this, R.layout.item_delete_good, null) as SwipeLayout
        swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        // The tag is read by the lookup, the edit click and getExceptionShownList, and is replaced
        // when the good is edited.
        swipeLayout.tag = good

        swipeLayout.findViewById<GoodReasonItemView>(R.id.goodReasonItemView).setData(good)
        // Removing the view is what drops the good from the submitted exception list.
        swipeLayout.findViewById<LinearLayout>(R.id.llDelete).setOnClickListener {
            swipeLayout.close(true)
            findViewById<LinearLayout>(R.id.llExceptionContainer).removeView(swipeLayout)
        }
        // Opening one row closes all others, keeping at most one delete action exposed.
        swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
            override fun onOpen(layout: SwipeLayout?) {
                // close every other swiped item in the container
                val childCount = findViewById<LinearLayout>(R.id.llExceptionContainer).childCount
                for (i in 0 until childCount) {
                    if (findViewById<LinearLayout>(R.id.llExceptionContainer).getChildAt(i) != swipeLayout) {
                        (findViewById<LinearLayout>(R.id.llExceptionContainer).getChildAt(i) as SwipeLayout).close(true)
                    }
                }
            }

            override fun onStartOpen(layout: SwipeLayout?) {}
            override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}
            override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {}
            override fun onClose(layout: SwipeLayout?) {}
            override fun onStartClose(layout: SwipeLayout?) {}
        })
        // A tap on the title closes an open row; on a closed row it edits the good currently in
        // the tag.
        swipeLayout.findViewById<GoodReasonItemView>(R.id.goodReasonItemView).findViewById<RelativeLayout>(R.id.rlTitleWrapper)
            .setOnClickListener {
                if (swipeLayout.openStatus == SwipeLayout.Status.Open) {
                    swipeLayout.close(true)
                } else {
                    openEditExceptionFragment(swipeLayout.tag as GoodModel)
                }
            }
        // Rows keep insertion order, which is the order they are submitted in.
        findViewById<LinearLayout>(R.id.llExceptionContainer).addView(swipeLayout)
    }

    /**
     * Adds a swipeable row for one inventory item with a count editor and a delete action.
     */
    fun addInventoryItemView(inventoryModel: InventoryModel) {
        val swipeLayout =  View.inflate(this@DeliverCommitActivity, R.layout.item_delete_inventory, null) as SwipeLayout
        // When the row's editor gains focus, the scroll view moves it up to mid-screen.
        swipeLayout.findViewById<InventoryItemView>(R.id.inventoryitemview).setOnFocuseListener(object : InventoryItemView.OnFocusListener {
            override fun onFocus() {
                // scroll up when the focused item sits in the lower half of the screen
                val lct = intArrayOf(0, 0)
                // Position of the row's top edge on screen.
                swipeLayout.getLocationOnScreen(lct)
                val screenHeight = resources.displayMetrics.heightPixels
                // Scrolls only when the row's top is below mid-screen; example: screen 2000, top
                // at 1400 leaves 600, under 1000, so it scrolls by 400.
                if (screenHeight - lct[1] < screenHeight / 2) {
                    findViewById<SoftScrollView>(R.id.softscrollview).smoothScrollBy(0,screenHeight/2 - (screenHeight - lct[1]))
                }
            }
        })
        // The row's divider is hidden.
        swipeLayout.findViewById<InventoryItemView>(R.id.inventoryitemview).findViewById<View>(R.id.devider).visibility = View.GONE
        swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        val inventoryItemView: InventoryItemView = swipeLayout.findViewById(R.id.inventoryitemview)
        // Count edits write straight into the matching entry of shownListInventory.
        inventoryItemView.setOnNumberChangedFunc { number -> updateShownInventoryData(number, inventoryModel.sku_id) }
        inventoryItemView.setName(inventoryModel.sku_name)
        inventoryItemView.setNumber(inventoryModel.count)
        // Delete closes the row, drops the model from shownListInventory and the container,
        // returns it to the popup's choices, and shows the add row again.
        swipeLayout.findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            swipeLayout.close(true)
            // Removes the first equal entry; the model here is the same one updateInventoryUI took
            // from shownListInventory.
            deleteShownInventoryData(inventoryModel)
            removeInventoryView(swipeLayout)
            // Reads the tag set below, which holds the same model as inventoryModel.
            addInventoryBackToPopwindowChoice(swipeLayout.tag as InventoryModel)
            checkAddBtnAvalable(true)
        }
        // findInventoryItemViewFromInventoryContainer matches rows by this tag's sku_id.
        swipeLayout.tag = inventoryModel
        // Same rule as the exception rows: opening one closes the others.
        swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
            override fun onOpen(layout: SwipeLayout?) {
                // close every other swiped item in the container
                val childCount = findViewById<LinearLayout>(R.id.llProductItemContainer).childCount
                for (i in 0 until childCount) {
                    if (findViewById<LinearLayout>(R.id.llProductItemContainer).getChildAt(i) != swipeLayout) {
                        (findViewById<LinearLayout>(R.id.llProductItemContainer).getChildAt(i) as SwipeLayout).close(true)
                    }
                }
            }

            override fun onStartOpen(layout: SwipeLayout?) {}
            override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}
            override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {}
            override fun onClose(layout: SwipeLayout?) {}
            override fun onStartClose(layout: SwipeLayout?) {}
        })
        // The whole row gets its own click handler, separate from the delete action.
        swipeLayout.setOnClickListener(SwipeItemClickListener(swipeLayout))
        findViewById<LinearLayout>(R.id.llProductItemContainer).addView(swipeLayout)
    }

    fun removeInventoryView(swipeLayout: SwipeLayout) {
        findViewById<LinearLayout>(R.id.llProductItemContainer).removeView(swipeLayout)
    }

    /**
     * Passes the removed item to the popup, if one exists, through its removeInventory call.
     */
    fun addInventoryBackToPopwindowChoice(inventory: InventoryModel) {
        addInventoryPopwindow?.removeInventory(inventory)
    }

    /**
     * filter returns a new list of the same objects, so setting count on the first match changes
     * shownListInventory itself; an unknown id changes nothing.
     */
    fun updateShownInventoryData(number: Int, id: String) {
        shownListInventory.filter { it.sku_id == id }.apply {
            if (isNotEmpty()) {
                get(0).count = number
            }
        }
    }

    /**
     * Relies on element equality; rows pass the same instance they were built from.
     */
    fun deleteShownInventoryData(inventory: InventoryModel) {
        shownListInventory.remove(inventory)
    }

    /**
     * Back asks for confirmation before leaving the screen.
     */
    override fun onBackPressedSupport() {
        DialogUtils.createTwoButtonDialog(
            this, "确定退出交付信息页面？", "退出", R.color.blue, "取消", object : DialogInterface.OnClickListener {
                override fun onClick(p0: DialogInterface, p1: Int) {
                    p0.dismiss()
                    finish()
                }
            }, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        ).show()
    }

    /**
     * Latest description text; null is sent as an empty remark.
     */
    var textDesc: String? = ""
    /**
     * Rebuilds the exception list from the container's row tags in display order, so removed rows
     * are excluded.
     */
    fun getExceptionShownList(): List<GoodModel> {
        val shownList = ArrayList<GoodModel>()
        val childCount = findViewById<LinearLayout>(R.id.llExceptionContainer).childCount
        for (i in 0 until childCount) {
            val item = findViewById<LinearLayout>(R.id.llExceptionContainer).getChildAt(i) as SwipeLayout
            shownList.add(item.tag as GoodModel)
        }
        return shownList
    }

    /**
     * Set from intent extras in onCreate and reused in every request and event.
     */
    var wayBillId: String = ""
    var lineCode: String = ""
    var lineSort: String = ""

    /**
     * Replaced from the current station on each successful resume fetch.
     */
    var unloadOrderList: ArrayList<UnloadOrderModel>? = ArrayList()
    var unpackTypeList: ArrayList<UnpackTypeModel>? = ArrayList()
    /**
     * Holds the uploaded signature photo URLs gathered by the commit click.
     */
    val signInImgs: ArrayList<String>? = ArrayList()
    /**
     * Sends the delivery; isCheck is 1 on the normal path and 0 when the user confirms after the
     * server's location-permission error.
     */
    fun deliver(isCheck: Int) {
        // HTML escaping is off so characters such as = and & in URLs stay literal in the JSON.
        val signInImgsJson = GsonBuilder().disableHtmlEscaping().create().toJson(signInImgs)
        val recycle_material = Gson().toJson(shownListInventory)
        val exception_info = Gson().toJson(getExceptionShownList())
        Log.e("deliver", "signInImgs:$signInImgsJson")
        Log.e("deliver", "recyclerMaterial:$recycle_material")
        Log.e("deliver", "exceptionInfo:$exception_info")

        CommitRequest().apply {
            addFormParam("waybill_id", wayBillId)
            addFormParam("line_code", lineCode)
            addFormParam("line_sort", lineSort)
            addFormParam("sign_in_imgs", signInImgsJson)
            addFormParam("recycle_material", recycle_material)
            addFormParam("exception_info", exception_info)
            // A null description is sent as an empty remark.
            addFormParam("remark", textDesc ?: "")
            addFormParam("is_check", isCheck.toString())
            // box_code is sent only when at least one code was scanned, joined by commas.
            val scannedBoxCodes = boxCodeSet.getScannedCodes()
            if (scannedBoxCodes.isNotEmpty()) {
                addFormParam("box_code", scannedBoxCodes.joinToString(","))
            }
            subscribe(object : SinglePageOnSubscribeListener<Boolean>() {
                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onCompleted() {
                    dismissLoadingDialog()
                }

                // Success posts event code 501 with the waybill id, then closes the screen.
                override fun onResultSuccess(value: Boolean) {
                    dismissLoadingDialog()
                    EventBusMessageManager.notifyMsg(501, wayBillId)
                    finish()
                }

                override fun onResultFailure(model: MotherResultModel<Boolean>) {
                    dismissLoadingDialog()
                    // For this error the server message is shown in a dialog, and confirming
                    // resubmits with is_check 0; other failures only show a toast.
                    if (model.errno == ErrorCodes.REQUEST_FINE_LOCATION_PERMISSION) {
                        DialogUtils.createTwoButtonDialog(
                            this@DeliverCommitActivity, model.errmsg, "确认", R.color.color_1d76df, "取消", object : DialogInterface.OnClickListener {
                                override fun onClick(p0: DialogInterface, p1: Int) {
                                    deliver(0)
                                    p0.dismiss()
                                }
                            }, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                        ).show()
                    } else {
                        ToastHelper.getInstance().showToast(model.errmsg)
                    }
                }

                // Exceptions only toast the message, so the screen stays open for another try.
                override fun onExceptionFailure(t: Throwable) {
                    ToastHelper.getInstance().showToast(t.message)
                    dismissLoadingDialog()
                }
            })
        }
    }

    /**
     * Takes back the box-code set from the scan screen when it returns with request code 3013.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            // Cancelled or failed results leave boxCodeSet and the count text unchanged.
            3013 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // A missing extra keeps the existing set, but the count text is still redrawn from
                // it.
                val boxCodes = data?.getParcelableExtra<BoxCodeSet>("intent_box_code")
                boxCodes?.let { inputBoxCodes ->
                    boxCodeSet = inputBoxCodes
                }
                refreshScannedCountText(boxCodeSet)
            }
        }
    }

    /**
     * Shows scanned and remaining box counts with the two numbers coloured differently.
     */
    private fun refreshScannedCountText(set : BoxCodeSet) {
        val scannedCount = set.scannedCount
        val surplusCountStr = (set.totalCount - scannedCount).toString()
        val scannedCountStr = "已扫" + scannedCount + "箱，还剩"
        // Example: 12 scanned of 30 gives a prefix of 8 characters, so the blue span covers 2 to 4
        // and the red span covers 8 to 10, the remaining count 18.
        val spannableStringBuilder = SpannableStringBuilder(scannedCountStr + surplusCountStr + "箱")
        // the scanned count starts after the two-character prefix
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_app_blue)),
            2,
            scannedCount.toString().length + 2,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Red marks the remaining count, which starts right after the scanned-count prefix.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_app_red)),
            scannedCountStr.length,
            scannedCountStr.length + surplusCountStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_scan_count).text = spannableStringBuilder
    }

    companion object {

        /**
         * Extras are matched by key, so the lineSort and lineCode parameter order here need not
         * match the reads in onCreate.
         */
        public fun navigate(activity: AppCompatActivity, waybillId: String, lineSort: String, lineCode: String) {
            val intent = Intent(activity, DeliverCommitActivity::class.java)
            intent.putExtra("way_bill_id", waybillId)
            intent.putExtra("line_sort", lineSort)
            intent.putExtra("line_code", lineCode)
            activity.startActivity(intent)
        }
    }

    /**
     * Back is first offered to the image uploader; if it consumes it, the normal back handling is
     * skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (NXImageUploader.INSTANCE.onKeyBackDown(this)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Closes the screen when an EventBus message with code 401 arrives.
     */
    @Subscribe
    fun onReceiveMessage(event: EventBean) {
        if (event.code == 401) {
            finish()
        }
    }

    /**
     * Refreshes the arrival orders each time the screen returns to the front, such as after an
     * upload screen.
     */
    override fun onResume() {
        super.onResume()
        refreshUnloadOrderData()
    }

    private fun refreshUnloadOrderData() {
        // Uses only the first task; a null or empty result keeps the current rows and lists.
        CurTaskRepository.fetchCurTask(wayBillId,lineSort,{
            if (it == null || it.size == 0) {
                return@fetchCurTask
            }
            unloadOrderList = it[0].curStation?.unloadOrderList
            unpackTypeList = it[0].curStation?.unpackTypeList
            // Cleared before rebuilding, since updateArrivalOrderList only appends.
            findViewById<LinearLayout>(R.id.llArriveOrderList)?.removeAllViews()
            updateArrivalOrderList(findViewById(R.id.llArriveOrderList), unloadOrderList)
            return@fetchCurTask
        },{
            // On failure the whole arrival-order section is hidden.
            ToastHelper.getInstance().showToast("获取卸货订单列表失败")
            findViewById<TextView>(R.id.tvArriveOrderTitle)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llArriveOrderList)?.visibility = View.GONE
        })
    }

    /**
     * Current box-code scan state; replaced by onActivityResult and read by deliver and
     * checkFinishScanBeforeDeliver.
     */
    private var boxCodeSet = BoxCodeSet()
    /**
     * Reads the cached current task to decide whether box scanning is shown; with no cached
     * station nothing here changes.
     */
    private fun initScanWidget() {
        val curStation = CurTaskRepository.getCurTaskList()?.firstOrNull()?.curStation
        curStation?.let { station ->
            showScanEntrance = station.showScan == 1
            // The entry is shown only when scanning is enabled and the station supplies box codes.
            if (showScanEntrance && station.boxCode != null) {
                val boxCodeSet = BoxCodeSet()
                boxCodeSet.initData(station.boxCode)
                refreshScannedCountText(boxCodeSet)
                this.boxCodeSet = boxCodeSet
                findViewById<RelativeLayout>(R.id.layout_scan_box_code).visibility = View.VISIBLE
                // Reads the field at click time, so the newest set returned by the scan screen is
                // passed on.
                findViewById<RelativeLayout>(R.id.layout_scan_box_code).setOnClickListener {
                    navigateToScanBoxCode(this, this@DeliverCommitActivity.boxCodeSet, false, null, null)
                }
            } else {
                findViewById<RelativeLayout>(R.id.layout_scan_box_code).visibility = View.GONE
            }
        }
    }

    /**
     * Delivers straight away when every box code is scanned; otherwise asks first.
     */
    private fun checkFinishScanBeforeDeliver() {
        if (boxCodeSet.isAllScanned()) {
            // 当箱码全部被扫描完，此时可直接交付
            deliver(1)
        } else {
            // Choosing yes still delivers with is_check 1; choosing no only closes the dialog.
            DialogUtils.createTwoButtonDialog(
                this,
                "箱码扫码不全，是否确认交付",
                "是",
                R.color.black,
                "否",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    deliver(1)
                },
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            ).show()
        }
    }
}
