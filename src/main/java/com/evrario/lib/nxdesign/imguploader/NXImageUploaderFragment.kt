/*
 * A picture picker that keeps a list of taken picture paths and an album of device images grouped
 * by bucket. Its limits, theme, status-bar padding and save directory come from the arguments that
 * newInstance sets; the result callback is held in memory only. Each camera shot is written,
 * compressed into the save directory and added to the taken list. A thumbnail can be long-pressed
 * and dragged onto the bar to remove it. The album grid opens a child pager, whose choices join
 * the taken pictures. commit passes the list on only once it reaches minNum, then pops the picker.
 */
package com.evrario.lib.nxdesign.imguploader

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrario.imguploader.R
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt.dp2px
import com.evrario.lib.nxdesign.imguploader.album.AbsAlbumViewHolder
import com.evrario.lib.nxdesign.imguploader.album.AlbumImageThumbnailModel
import com.evrario.lib.nxdesign.imguploader.album.AlbumPictureHListFragment
import com.evrario.lib.nxdesign.imguploader.album.AlbumPlaceHolderView
import com.evrario.lib.nxdesign.imguploader.album.AlbumPlaceholderViewHolder
import com.evrario.lib.nxdesign.imguploader.album.AlbumSelector
import com.evrario.lib.nxdesign.imguploader.album.AlbumType
import com.evrario.lib.nxdesign.imguploader.camera.CameraButton
import com.evrario.lib.nxdesign.imguploader.camera.CameraRootView
import com.evrario.lib.nxdesign.imguploader.view.GarbageCollectionView
import com.evrario.lib.nxdesign.imguploader.view.SmallPicView
import standin.CameraDevice
import java.io.File
import java.io.Serializable

/**
 * The picker: the camera (take pictures, drag a thumbnail onto the bar to delete it) or the
 * device's album (pick pictures in the full-screen pager). Done hands the picture files to the
 * caller and closes the picker.
 */
class NXImageUploaderFragment : Fragment() {
    /**
     * Receives a copy of the final path list from commit; when it is null, commit only closes the
     * picker.
     */
    private var pictureListCallback: ((List<String>) -> Unit)? = null
    /**
     * Paths of the pictures taken so far, in shooting order; its size is compared with maxNum and
     * minNum for every limit and label.
     */
    private val taken = ArrayList<String>()
    private val albumImages = ArrayList<AlbumImageThumbnailModel>()
    /**
     * Album images by bucket name in query order, plus the ALL entry, which points at albumImages
     * itself.
     */
    private val buckets = LinkedHashMap<String, ArrayList<AlbumImageThumbnailModel>>()
    /**
     * Images of the bucket the grid shows; grid position p shows shownImages[p - 1] because cell 0
     * is the placeholder.
     */
    private var shownImages: List<AlbumImageThumbnailModel> = emptyList()
    /**
     * Adapter position of the thumbnail being dragged, or -1 when none is being dragged.
     */
    private var deletingIndex = -1

    private val args get() = requireArguments()
    private val maxNum get() = args.getInt(ARG_MAX, 1)
    private val minNum get() = args.getInt(ARG_MIN, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // pictureListCallback and the album pager's callbacks aren't saved, so a picker the
        // system recreates closes, its pager with it.
        if (savedInstanceState != null) pop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_nx_image_uploader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, args.getInt(ARG_STATUS_BAR), 0, 0)
        view.findViewById<ImageView>(R.id.ivUploaderClose).setOnClickListener { pop() }
        view.findViewById<TextView>(R.id.tvSwitchVision).apply {
            visibility = if (args.getBoolean(ARG_SWITCH)) View.VISIBLE else View.GONE
            setOnClickListener { showAlbum(view.findViewById<View>(R.id.flAlbum).visibility != View.VISIBLE) }
        }
        view.findViewById<CameraButton>(R.id.cameraButton).setTakePicClickListener { takePicture() }
        view.findViewById<RecyclerView>(R.id.rvTakenPictures).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = TakenAdapter()
        }
        initDragToDelete(view)
        view.findViewById<TextView>(R.id.tvUploaderCommit).setOnClickListener { commit(taken) }
        initAlbum(view)
        // The album shows first only when the primary vision is Album; any other vision starts on
        // the camera.
        showAlbum(args.getSerializable(ARG_VISION) is PrimaryVision.Album)
        // Sets the label and button states for the empty list; for example, with max 5 and min 1
        // the label reads 完成（0/5） and commit is disabled.
        updateTaken()
    }

    /** back: out of the album's pager first, then out of the picker */
    fun onBackPressed(): Boolean {
        // The album pager is a child back-stack entry, so back closes it before the picker; the
        // method always returns true.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            pop()
        }
        return true
    }

    private fun pop() {
        parentFragmentManager.popBackStack()
    }

    private fun commit(paths: List<String>) {
        // A list with fewer paths than minNum does nothing and keeps the picker open; for example,
        // one path with minNum 2 is ignored.
        if (paths.size < minNum) return
        // A copy is handed on, so later changes to taken don't reach the caller.
        pictureListCallback?.invoke(ArrayList(paths))
        pop()
    }

    private fun takePicture() {
        if (taken.size >= maxNum) return
        val name = "IMG_" + System.currentTimeMillis() + ".jpg"
        val original = File(requireContext().cacheDir, name)
        // The raw shot is written to the cache directory first. toolCompressAndRotate then gets
        // its path, the target directory, the name and a 1080 by 1920 size.
        original.writeBytes(CameraDevice.takePicture())
        // The save directory is the given saving path, else the app's external pictures directory,
        // else its internal files directory.
        val dir = args.getString(ARG_SAVING_PATH)
            ?: requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path
            ?: requireContext().filesDir.path
        // A null result keeps the uncompressed cache file as the taken picture.
        val saved = NXImageUploader.INSTANCE.toolCompressAndRotate(original.path, dir, name, 1080, 1920) ?: original
        taken.add(saved.path)
        requireView().findViewById<ImageView>(R.id.ivCameraPreview).setImageBitmap(BitmapFactory.decodeFile(saved.path))
        requireView().findViewById<CameraButton>(R.id.cameraButton).startTrans()
        updateTaken()
    }

    private fun updateTaken() {
        // Does nothing before the view exists or after it is destroyed.
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.rvTakenPictures).adapter?.notifyDataSetChanged()
        // Shooting stays enabled below maxNum, and commit is enabled from minNum. For example,
        // with max 3 and min 1, two taken pictures give 完成（2/3） with both buttons enabled.
        root.findViewById<CameraButton>(R.id.cameraButton).setTakePicEnable(taken.size < maxNum)
        root.findViewById<TextView>(R.id.tvUploaderCommit).apply {
            isEnabled = taken.size >= minNum
            text = "完成（${taken.size}/$maxNum）"
        }
    }

    private fun initDragToDelete(root: View) {
        val thumbnails = root.findViewById<RecyclerView>(R.id.rvTakenPictures)
        val garbage = root.findViewById<GarbageCollectionView>(R.id.garbageView)
        // The root view must be a CameraRootView, which reports the long presses and finger moves
        // used here.
        val cameraRoot = root as CameraRootView
        cameraRoot.setLongClickListener(object : CameraRootView.LongClickListener {
            override fun onLongClick(downX: Int, downY: Int): SmallPicView? {
                for (i in 0 until thumbnails.childCount) {
                    val child = thumbnails.getChildAt(i)
                    val location = IntArray(2)
                    child.getLocationOnScreen(location)
                    // The press is matched against each visible thumbnail's on-screen bounds,
                    // edges included. The first hit becomes the dragged picture and shows the
                    // garbage bar.
                    if (downX in location[0]..location[0] + child.width && downY in location[1]..location[1] + child.height) {
                        deletingIndex = thumbnails.getChildAdapterPosition(child)
                        garbage.show(cameraRoot.height, {})
                        return child as SmallPicView
                    }
                }
                return null
            }
        })
        cameraRoot.setFingerListener(object : CameraRootView.FingerListener {
            override fun onFingureMove(downX: Int, downY: Int, dolly: SmallPicView?, isRelease: Boolean) {
                if (!isRelease) {
                    garbage.updateGarbageCollection(downX, downY, null)
                    return
                }
                // A picture is deleted only if the finger is released while the bar is open and
                // the index still names a taken picture. Every release clears the index and
                // dismisses the bar.
                if (garbage.mode == GarbageCollectionView.GarbageCollectionMode.MODE_OPEN && deletingIndex in taken.indices) {
                    taken.removeAt(deletingIndex)
                    updateTaken()
                }
                deletingIndex = -1
                garbage.dismiss(cameraRoot.height, {})
            }
        })
    }

    private fun showAlbum(show: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.flAlbum).visibility = if (show) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tvSwitchVision).text = if (show) "拍照" else "相册"
    }

    private fun initAlbum(root: View) {
        loadAlbum()
        val selector = root.findViewById<AlbumSelector>(R.id.albumSelector)
        selector.update(AlbumType(ALL))
        // The bucket names become the menu items in insertion order. ALL comes last unless a
        // bucket already has that name.
        selector.onOpenClick = { anchor ->
            val menu = PopupMenu(requireContext(), anchor)
            buckets.keys.forEach { menu.menu.add(it) }
            menu.setOnMenuItemClickListener { item ->
                anchor.update(AlbumType(item.title.toString()))
                // Choosing a bucket relabels the selector and refills the grid with that bucket's
                // images.
                showBucket(item.title.toString())
                anchor.close()
                true
            }
            menu.setOnDismissListener { anchor.close() }
            menu.show()
        }
        root.findViewById<RecyclerView>(R.id.rvAlbum).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = AlbumAdapter()
        }
        showBucket(ALL)
    }

    private fun loadAlbum() {
        albumImages.clear()
        buckets.clear()
        // Newest images come first. Columns are read by index in projection order: id, path,
        // bucket name. A null cursor returns before ALL is added, and showBucket then falls back
        // to the empty albumImages.
        val cursor = requireContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        ) ?: return
        cursor.use {
            while (it.moveToNext()) {
                val image = AlbumImageThumbnailModel(it.getLong(0), it.getString(1))
                albumImages.add(image)
                // Images with no bucket name are grouped under the empty name.
                buckets.getOrPut(it.getString(2) ?: "") { ArrayList() }.add(image)
            }
        }
        // ALL shares the albumImages list itself, not a copy.
        buckets[ALL] = albumImages
    }

    private fun showBucket(title: String) {
        // An unknown title falls back to every image.
        shownImages = buckets[title] ?: albumImages
        view?.findViewById<RecyclerView>(R.id.rvAlbum)?.adapter?.notifyDataSetChanged()
    }

    private fun openAlbumPager(position: Int) {
        // The pager gets a copy of the shown images, the remaining room and a minimum of at least
        // one. For example, max 5, min 3 and two taken give room 3 and minimum 1. The chosen
        // pictures are appended after the taken ones and go through commit.
        val pager = AlbumPictureHListFragment.newInstance(
            position, ArrayList(shownImages), ArrayList(), maxNum - taken.size,
            Math.max(1, minNum - taken.size), args.getInt(ARG_THEME), args.getInt(ARG_STATUS_BAR), null
        ) { chosen -> commit(taken + chosen.map { it.path }) }
        childFragmentManager.beginTransaction().add(R.id.flAlbumDetail, pager).addToBackStack(null).commit()
    }

    private inner class TakenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = dp2px(parent.context, 50f)
            val thumbnail = SmallPicView(parent.context, args.getInt(ARG_THEME))
            thumbnail.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = dp2px(parent.context, 5f) }
            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            return object : RecyclerView.ViewHolder(thumbnail) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(taken[position]).into(holder.itemView as SmallPicView)
        }

        override fun getItemCount() = taken.size
    }

    private inner class AlbumAdapter : RecyclerView.Adapter<AbsAlbumViewHolder>() {
        /**
         * Position 0 is the placeholder cell; every later position is an image.
         */
        override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsAlbumViewHolder {
            // Each cell is a quarter of the grid width, one per column; for example, a 1080 px
            // grid gives 270 px squares.
            val size = parent.width / 4
            if (viewType == 0) {
                return AlbumPlaceholderViewHolder(AlbumPlaceHolderView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(size, size)
                })
            }
            val cell = ConstraintLayout(parent.context)
            cell.layoutParams = RecyclerView.LayoutParams(size, size)
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            cell.addView(image, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
            return object : AbsAlbumViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: AbsAlbumViewHolder, position: Int) {
            if (position == 0) {
                holder.itemView.setOnClickListener { showAlbum(false) }
                return
            }
            // Positions are shifted by one for the placeholder: position 1 shows the first image
            // and opens the pager at index 0.
            val image = shownImages[position - 1]
            Glide.with(holder.itemView).load(image.imageSource).into((holder.itemView as ViewGroup).getChildAt(0) as ImageView)
            holder.itemView.setOnClickListener { openAlbumPager(position - 1) }
        }

        /**
         * The count is one more than the images, for the placeholder, so an empty album still has
         * one cell.
         */
        override fun getItemCount() = shownImages.size + 1
    }

    companion object {
        private const val ALL = "全部图片"
        private const val ARG_VISION = "primary_vision"
        private const val ARG_MAX = "max"
        private const val ARG_MIN = "min"
        private const val ARG_THEME = "theme_color"
        private const val ARG_STATUS_BAR = "status_bar_height"
        private const val ARG_SWITCH = "vision_switch_enable"
        private const val ARG_SAVING_PATH = "saving_path"

        fun newInstance(
            primaryVision: PrimaryVision,
            pictureListCallback: (List<String>) -> Unit,
            maxNum: Int,
            minNum: Int,
            themeColor: Int,
            additionalMessageClickDelegate: (() -> Unit)?,
            statusBarHeightPx: Int,
            visionSwitchEnable: Boolean,
            savingPath: String?
        ): NXImageUploaderFragment = NXImageUploaderFragment().apply {
            arguments = Bundle().apply {
                // primaryVision is stored as a Serializable; onViewCreated tests it with "is
                // PrimaryVision.Album".
                putSerializable(ARG_VISION, primaryVision as Serializable)
                putInt(ARG_MAX, maxNum)
                putInt(ARG_MIN, minNum)
                putInt(ARG_THEME, themeColor)
                putInt(ARG_STATUS_BAR, statusBarHeightPx)
                putBoolean(ARG_SWITCH, visionSwitchEnable)
                putString(ARG_SAVING_PATH, savingPath)
            }
            // The callback is a plain field rather than an argument, so only this instance holds
            // it.
            this.pictureListCallback = pictureListCallback
        }
    }
}
