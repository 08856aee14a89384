/*
 * Shows and manages a row of picked or preset images inside a PicViewContainer. newInstance packs
 * the settings into the arguments Bundle and sets the callbacks straight on the instance.
 * onViewCreated reads the arguments back into fields, then initView builds the container, adds any
 * initial URIs and may open the picker at once. Picker results go through dealwithRst into new
 * PicViews, taps open a preview of every image, and onDestroyView cancels uploads still running.
 */
package com.evrario.lib.nxdesign.imguploader

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evrario.imguploader.R
import com.evrario.lib.nxdesign.imguploader.view.PicViewContainer
import com.evrario.lib.nxdesign.imguploader.view.UrlModel
import com.evrario.lib.support.permission.SFPermission

class PicViewContainerFragment : Fragment() {
    companion object {
        fun newInstance(
            primaryVision: PrimaryVision,
            visionSwitchEnable: Boolean,
            themeColor: Int,
            picViewStyle: PicViewStyle,
            uploadUrl: String,
            uploadName: String,
            reqParams: HashMap<String, String>?,
            clazz: Class<out UrlModel>,
            max: Int,
            showWhenBind: Boolean,
            delegateAdditionalInfoClick: (() -> Unit)?,
            statusBarHeightPx: Int,
            customizeSavingPath: String?,
            tag: String?,
            uriList: ArrayList<out SealedUri>?,
            permissionRequestFailedListener: ((List<String>) -> Unit)?,
            nxImageListener: NXImageUploaderListener?
        ): PicViewContainerFragment =
            PicViewContainerFragment().apply {
                // Each key here must match the key read back in onViewCreated, where missing keys
                // fall back to defaults.
                arguments = Bundle().apply {
                    putInt("theme_color", themeColor)
                    putSerializable("picview_style", picViewStyle)
                    putSerializable("clazz_resp_data", clazz)
                    putString("upload_url", uploadUrl)
                    putSerializable("req_params", reqParams)
                    putInt("max", max)
                    putSerializable("primary_vision", primaryVision)
                    putBoolean("vision_switch_enable", visionSwitchEnable)
                    putBoolean("show_camera_now", showWhenBind)
                    putString("upload_name", uploadName)
                    putInt("status_bar_height", statusBarHeightPx)
                    putString("saving_path", customizeSavingPath)
                    // The tag and URI list are stored only when non-null, so onViewCreated reads
                    // null for them otherwise.
                    tag?.let { putString("frag_tag", it) }
                    uriList?.let {
                        putSerializable(
                            "uri_list",
                            uriList
                        )
                    }
                }
                // Lambdas and the listener are set on the fragment fields rather than put into the
                // Bundle.
                this.delegateAdditionalInfoClick = delegateAdditionalInfoClick
                this.permissionRequestFailedListener = permissionRequestFailedListener
                this.nxImageUploaderListener = nxImageListener
            }
    }

    /**
     * These lateinit fields are assigned in onViewCreated before initView runs, so reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPicviewStyle: PicViewStyle
    lateinit var mUploadUrl: String
    lateinit var mUploadName: String
    lateinit var mClazz: Class<out UrlModel>
    lateinit var mPrimaryVision: PrimaryVision
    private var fragTag: String? = null
    private var reqParams: HashMap<String, String>? = null
    private var delegateAdditionalInfoClick: (() -> Unit)? = null
    private var permissionRequestFailedListener: ((List<String>) -> Unit)? = null
    private var nxImageUploaderListener: NXImageUploaderListener? = null
    private var statusBarHeightPx: Int = 0
    private var savingPath: String? = null
    private var visionSwitchEnable = true
    /**
     * Fallback denial handler, used only when no permissionRequestFailedListener was given; it
     * ignores the denied list and calls SFPermission.toSelfSetting with the host activity.
     */
    private fun onPermissionRequestFailed(deniedList: List<String>) {
        SFPermission.INSTANCE.toSelfSetting(activity as FragmentActivity)
    }

    private var uriList: ArrayList<SealedUri>? = null
    var mPicViewContainer: PicViewContainer? = null
    var mThemeColor: Int = Color.GREEN
    /**
     * mMax is replaced by the "max" argument, while mMin is never read from arguments and stays 1.
     */
    var mMax = 5
    var mMin = 1

    /**
     * Needs the inflated view, since the new container is added to the llContainer layout inside
     * it.
     */
    private fun initView(showImagePickerWhenBind: Boolean) {
        mPicViewContainer = PicViewContainer.newInstance(
            activity!!,
            mPicviewStyle,
            { openImagePicker() },
            { _, position ->
                startPreview(position)
            }, mMax, mUploadUrl, mUploadName, mClazz, reqParams,
            nxImageUploaderListener?.imageAddedListener,
            nxImageUploaderListener?.imageRemovedListener
        )
        requireView()
            .findViewById<LinearLayout>(R.id.llContainer).addView(mPicViewContainer)
        // Initial URIs are added only after the container exists, because addImageByUrl appends to
        // mPicViewContainer.
        addImageByUrl(uriList)
        showImagePickerWhenBind.let { if (it) openImagePicker() }
    }

    private fun startPreview(position: Int) {
        val sealedUriList = arrayListOf<SealedUri>()
        // The order of picViewList sets preview positions, so the position from the container's
        // click maps to the same image here.
        mPicViewContainer?.picViewList?.forEach { sealedUriList.add(it.data) }
        NXImageUploader.INSTANCE.startPreview(
            activity as AppCompatActivity,
            android.R.id.content,
            position,
            sealedUriList,
            statusBarHeightPx
        )
    }

    /**
     * Each returned file path is wrapped as SealedUri.Path and shown with the current style.
     */
    private fun dealwithRst(photoPaths: List<String>) {
        val picViewList = photoPaths.map {
            PicView.newInstance(
                context!!,
                SealedUri.Path(it),
                mPicviewStyle
            )
        }.toMutableList()
        mPicViewContainer?.addPicViews(picViewList)
    }

    private fun openImagePicker() {
        // The picker gets the remaining room and a minimum count; with mMax 5, mMin 1 and 2
        // already picked it allows at most 3 and requires 1, and with none picked it requires 1.
        val alreadyPicked = mPicViewContainer?.picViewCount ?: 0
        NXImageUploader.INSTANCE.startImagePicker(
            activity as AppCompatActivity,
            mPrimaryVision,
            { dealwithRst(it) },
            android.R.id.content,
            mMax - alreadyPicked,
            // at least one more picture is required once the minimum is reached
            if (alreadyPicked < mMin) mMin - alreadyPicked else 1,
            delegateAdditionalInfoClick,
            mThemeColor,
            statusBarHeightPx,
            visionSwitchEnable,
            savingPath,
            permissionRequestFailedListener ?: ::onPermissionRequestFailed
        )
    }

    /**
     * Walks the container's direct children, keeps only PicView data in child order, and returns
     * an empty list when there is no container.
     */
    fun getDataList(): ArrayList<SealedUri> =
        arrayListOf<SealedUri>().apply {
            (0 until (mPicViewContainer?.childCount ?: 0)).forEach {
                val childView = mPicViewContainer?.getChildAt(it)
                if (childView is PicView)
                    add(childView.data)
            }
        }

    fun addImageByUrl(uriList: ArrayList<SealedUri>?) {
        // A null or empty list returns early, so no PicViews are made and context is not read.
        if (uriList.isNullOrEmpty()) return
        val picViewList = uriList.map {
            PicView.newInstance(
                context!!,
                it,
                mPicviewStyle
            )
        }.toMutableList()
        mPicViewContainer?.addPicViews(picViewList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_picviewcontainer,
            container,
            false
        )
    }

    /**
     * Uploads are cancelled before the view goes, while the container is still reachable.
     */
    override fun onDestroyView() {
        mPicViewContainer?.cancelAllUploading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each fallback here matches the field's own default, so a missing Bundle gives the same
        // state as a missing key.
        val showCameraNow = arguments?.getBoolean("show_camera_now", false) ?: false
        mThemeColor = arguments?.getInt("theme_color", Color.GREEN) ?: Color.GREEN
        mUploadUrl = arguments?.getString("upload_url", "") ?: ""
        mUploadName = arguments?.getString("upload_name", "file") ?: "file"
        // This key is cast with a plain as, so the class must have been supplied through
        // newInstance.
        mClazz = arguments?.getSerializable("clazz_resp_data") as Class<out UrlModel>
        mPrimaryVision = arguments?.getSerializable("primary_vision") as? PrimaryVision
            ?: PrimaryVision.Camera
        mPicviewStyle = arguments?.getSerializable("picview_style") as? PicViewStyle
            ?: PicViewStyle.Default()
        mMax = arguments?.getInt("max", 5) ?: 5
        uriList = arguments?.getSerializable("uri_list") as? ArrayList<SealedUri>
        reqParams = arguments?.getSerializable("req_params") as? HashMap<String, String>
        arguments?.getString("frag_tag", null)?.let { fragTag = it }
        statusBarHeightPx = arguments?.getInt("status_bar_height", 0) ?: 0
        savingPath = arguments?.getString("saving_path")
        visionSwitchEnable = arguments?.getBoolean("vision_switch_enable", true) ?: true
        // initView comes last because it reads every field set above.
        initView(showCameraNow)
    }
}
