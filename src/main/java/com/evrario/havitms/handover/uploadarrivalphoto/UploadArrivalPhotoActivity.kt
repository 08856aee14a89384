/*
 * Reads the order id, current unpack type, stored photos, unpack-type choices and a has-photo flag
 * from the launch intent. It builds one radio button per type and shows that type's stored urls in
 * the NXImageUploader grid. Changing the type rebinds the grid. Submit requires that no picture is
 * still uploading, that a type is chosen and that at least one picture is uploaded. It then sends
 * the order id, the type and the uploaded urls as JSON, and closes on success. Callers start it
 * through launcher.start.
 */
package com.evrario.havitms.handover.uploadarrivalphoto

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evrario.havitms.AppUtilsKt.getCommonRequestParams
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseTitleActivity
import com.evrario.havitms.base.SinglePageOnSubscribeListener
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.model.MyResponseClass
import com.evrario.havitms.model.UnloadOrderModel
import com.evrario.havitms.model.UnpackTypeModel
import com.evrario.lib.nxdesign.imguploader.NXImageUploader
import com.evrario.lib.nxdesign.imguploader.Option
import com.evrario.lib.nxdesign.imguploader.PicViewStyle
import com.evrario.lib.nxdesign.imguploader.PrimaryVision
import com.evrario.lib.nxdesign.imguploader.SealedUri
import com.google.gson.Gson
import com.solrodor.commonui.toast.ToastHelper

/**
 * The arrival photos of an unloaded order: the unpack type is chosen, the photos of that type are
 * taken and uploaded in the grid, and submit sends their urls.
 */
class UploadArrivalPhotoActivity : BaseTitleActivity() {
    /**
     * One entry per unpack type, each with its own url list; it is only read here.
     */
    private var photoList: ArrayList<UnloadOrderModel.PhotoModel> = arrayListOf()
    /**
     * The unpack type currently chosen; empty means none, which blocks submit.
     */
    private var unpackType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title depends on whether the order already has photos.
        titleName = if (intent.getBooleanExtra(EXTRA_HAS_PHOTO, false)) "重新上传到店照片" else "上传到店照片"
        super.onCreate(savedInstanceState)
        initContentView(R.layout.activity_upload_arrival_photo)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        photoList = intent.getSerializableExtra(EXTRA_PHOTOS) as? ArrayList<UnloadOrderModel.PhotoModel> ?: arrayListOf()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val types = intent.getSerializableExtra(EXTRA_TYPES) as? ArrayList<UnpackTypeModel> ?: arrayListOf()
        unpackType = intent.getStringExtra(EXTRA_UNPACK_TYPE) ?: ""
        val group = findViewById<RadioGroup>(R.id.rgUnpackType)
        types.forEachIndexed { index, type ->
            val button = RadioButton(this)
            // Ids start at 1, so checkedId - 1 in the listener gives back the types index: the
            // third button has id 3 and maps to types[2].
            button.id = index + 1
            button.text = type.name
            group.addView(button)
            // The stored type is checked before the listener is set, so this check does not
            // trigger bindPhotos a second time.
            if (type.type == unpackType) group.check(button.id)
        }
        group.setOnCheckedChangeListener { _, checkedId ->
            unpackType = types[checkedId - 1].type ?: ""
            bindPhotos()
        }
        findViewById<TextView>(R.id.tvSubmitArrivalPhoto).setOnClickListener { submit() }
        // The first bind shows the photos of the type the order already had.
        bindPhotos()
    }

    private fun bindPhotos() {
        // Uses the first entry whose unpack type matches; with no match the grid starts empty.
        val urls = photoList.firstOrNull { it.unpackType == unpackType }?.urlList ?: arrayListOf()
        // The grid uses 79 by 79 cells, up to 10 pictures, the camera as the first source and the
        // common request parameters on each upload.
        NXImageUploader.INSTANCE.bind(
            this, R.id.flArrivalPhotos, null,
            Option(
                Color.RED,
                PicViewStyle.Size(79, 79),
                "https://app.example/driver/uploadimg",
                responseResultClass = MyResponseClass::class.java,
                maxCount = 10,
                requestParams = getCommonRequestParams(),
                primaryVision = PrimaryVision.Camera
            ),
            ArrayList(urls.map { SealedUri.Url(it) }), null
        )
    }

    private fun submit() {
        val urls = ArrayList<String>()
        for (picture in NXImageUploader.INSTANCE.getDataList(this, R.id.flArrivalPhotos)) {
            // One picture still uploading stops the whole submit, even if others are done.
            if (picture is SealedUri.Uploading) {
                ToastHelper.getInstance().showToast("图片正在上传")
                return
            }
            // Only uploaded pictures give a url; pictures in any other state are left out.
            if (picture is SealedUri.Uploaded) urls.add(picture.url)
        }
        // Both a type and at least one uploaded url are required.
        if (unpackType.isEmpty() || urls.isEmpty()) {
            ToastHelper.getInstance().showToast("请选择拆包方式并上传照片")
            return
        }
        UploadArrivalPhotoRequest().apply {
            addFormParam("order_id", intent.getStringExtra(EXTRA_ORDER_ID) ?: "")
            addFormParam("unpack_type", unpackType)
            // The urls go as one JSON array string, for example ["a","b"].
            addFormParam("photos", Gson().toJson(urls))
        }.subscribe(object : SinglePageOnSubscribeListener<Boolean>() {
            override fun onStart() = showLoadingDialog()

            override fun onCompleted() = dismissLoadingDialog()

            override fun onResultSuccess(model: Boolean) {
                ToastHelper.getInstance().showToast("上传成功")
                // Success only closes the screen; nothing is returned to the caller.
                finish()
            }

            override fun onResultFailure(model: MotherResultModel<Boolean>) {
                ToastHelper.getInstance().showToast(model.errmsg)
            }

            override fun onExceptionFailure(t: Throwable) {
                ToastHelper.getInstance().showToast(t.message)
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes first to the uploader, which returns true when it used the key itself;
        // only otherwise does the activity handle back.
        if (keyCode == KeyEvent.KEYCODE_BACK && NXImageUploader.INSTANCE.onKeyBackDown(this)) return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The companion is named launcher, so Kotlin callers write
     * UploadArrivalPhotoActivity.launcher.start.
     */
    companion object launcher {
        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_UNPACK_TYPE = "unpack_type"
        private const val EXTRA_PHOTOS = "photo_list"
        private const val EXTRA_TYPES = "unpack_type_list"
        private const val EXTRA_HAS_PHOTO = "has_photo"

        /**
         * The photo and type lists travel as Serializable extras and are read back in onCreate
         * with the same keys.
         */
        fun start(
            activity: AppCompatActivity,
            orderId: String,
            unpackType: String,
            photoList: ArrayList<UnloadOrderModel.PhotoModel>,
            unpackTypeList: ArrayList<UnpackTypeModel>,
            hasPhoto: Boolean
        ) {
            activity.startActivity(Intent(activity, UploadArrivalPhotoActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_UNPACK_TYPE, unpackType)
                .putExtra(EXTRA_PHOTOS, photoList)
                .putExtra(EXTRA_TYPES, unpackTypeList)
                .putExtra(EXTRA_HAS_PHOTO, hasPhoto))
        }
    }
}
