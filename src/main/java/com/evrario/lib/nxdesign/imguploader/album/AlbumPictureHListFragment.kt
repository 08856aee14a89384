/*
 * Shows the album images in a full-screen swipeable pager with a horizontal strip of chosen-image
 * thumbnails underneath, and lets the user add or remove the image on screen from the chosen set.
 * Everything the screen needs arrives through the Bundle that newInstance builds, except the two
 * result callbacks, which are set as fields. Each page change looks up the shown image in the
 * chosen list by id, then refreshes the selector icon, the highlighted thumbnail and the commit
 * button. Tapping a thumbnail moves the pager to that image. Confirm passes the chosen list to the
 * confirm callback, while closing passes it to the back callback.
 */
package com.evrario.lib.nxdesign.imguploader.album

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.evrario.imguploader.R
import com.evrario.lib.nxdesign.imguploader.AbsFunctionFragment
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt.dp2px
import com.evrario.lib.nxdesign.imguploader.view.SmallPicView
import com.evrario.lib.nxdesign.toast.NXToast
import com.evrario.lib.nxdesign.toast.ToastMessage

internal class AlbumPictureHListFragment : AbsFunctionFragment() {

    /**
     * Album images, one per pager page and in pager order; filled in onViewCreated.
     */
    private lateinit var imageList: ArrayList<AlbumImageThumbnailModel>

    /**
     * Chosen images in the order they were picked, which is also the order of the thumbnail strip;
     * edited in place and handed to both callbacks.
     */
    private lateinit var chosenList: ArrayList<AlbumImageThumbnailModel>

    private var themeColor: Int = 0

    private var delegateBackClick: ((MutableList<AlbumImageThumbnailModel>) -> Unit)? = null
    private var delegateConfirm: ((MutableList<AlbumImageThumbnailModel>) -> Unit)? = null

    /**
     * Index into imageList of the page on screen; only onPageSelected changes it, and the selector
     * click acts on the image at this index.
     */
    private var curPositionInAlbumList = 0

    private var statusBarHeight: Int = 0

    /**
     * Selection limits from the arguments; a missing key reads as 1.
     */
    private var max = 0
    private var min = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_album_picture_horizontal_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // With an empty or missing list the method returns here, so no listeners or adapters are
        // set up.
        this.imageList = (arguments?.getSerializable("image_list") as? ArrayList<AlbumImageThumbnailModel>)
                ?: arrayListOf()
        if (imageList.isEmpty()) {
            return
        }

        val initPosition = arguments?.getInt("cur_image_position", 0) ?: 0

        this.chosenList = (arguments?.getSerializable("chosen_list") as? ArrayList<AlbumImageThumbnailModel>)
                ?: arrayListOf()

        this.themeColor = arguments?.getInt("theme_color") ?: 0

        this.statusBarHeight = arguments?.getInt("status_bar_height") ?: 0

        this.max = arguments?.getInt("max", 1) ?: 1
        this.min = arguments?.getInt("min", 1) ?: 1

        // Pushes the top bar's content down by the status bar height.
        requireView().findViewById<ConstraintLayout>(R.id.clTopPan).setPadding(0, statusBarHeight, 0, 0)

        requireView().findViewById<RecyclerView>(R.id.thumbnailRv).apply {
            layoutManager = LinearLayoutManager(this@AlbumPictureHListFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = object : RecyclerView.Adapter<AlbumPictureHListViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumPictureHListViewHolder {
                    return AlbumPictureHListViewHolder(generateSmallPicView(parent.context))
                }

                override fun onBindViewHolder(holder: AlbumPictureHListViewHolder, position: Int) {
                    holder.update(chosenList[position])
                    holder.itemView.setOnClickListener {
                        (it as SmallPicView).run {
                            // Maps the tapped chosen image back to its album index by id and shows
                            // that page.
                            requireView().findViewById<ViewPager>(R.id.albumViewPager).currentItem = findPositionInAlbumList(chosenList[position])
                        }
                    }
                }

                override fun getItemCount(): Int {
                    return chosenList.size
                }
            }
        }

        // Deferred with post, so the pager is set up after onViewCreated returns; the page
        // callbacks it triggers refresh the thumbnail adapter set above.
        requireView().findViewById<RecyclerView>(R.id.thumbnailRv).post {
            requireView().findViewById<ViewPager>(R.id.albumViewPager).apply {
                adapter = AlbumImagePagerAdapter(childFragmentManager).apply {
                    // A tap on a page flips the top and bottom bars separately between VISIBLE and
                    // INVISIBLE, which keeps their layout space; bars that start in the same state
                    // stay in step.
                    this.onItemClickListener = {
                        if (requireView().findViewById<ConstraintLayout>(R.id.clTopPan).visibility == View.VISIBLE) {
                            requireView().findViewById<ConstraintLayout>(R.id.clTopPan).visibility = View.INVISIBLE
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.clTopPan).visibility = View.VISIBLE
                        }
                        if (requireView().findViewById<ConstraintLayout>(R.id.clBottomPan).visibility == View.VISIBLE) {
                            requireView().findViewById<ConstraintLayout>(R.id.clBottomPan).visibility = View.INVISIBLE
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.clBottomPan).visibility = View.VISIBLE
                        }
                    }
                }
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    // The single path that keeps selector, highlight and commit button in line
                    // with the page, e.g. moving to page 4 whose image is second in chosenList
                    // checks the icon and highlights thumbnail 1.
                    override fun onPageSelected(position: Int) {
                        curPositionInAlbumList = position
                        val index = findPositionInChosenList(imageList[curPositionInAlbumList])
                        updateCheckBox(index != -1)
                        updateChosenListUI(index)
                        updateCommitBtn()
                    }

                })
                currentItem = initPosition
                // ViewPager does not call onPageSelected when currentItem is set to the page
                // already shown, so for position 0 the same three updates are run here by hand.
                if (initPosition == 0) {
                    val index = findPositionInChosenList(imageList[initPosition])
                    updateCheckBox(index != -1)
                    updateChosenListUI(index)
                    updateCommitBtn()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.commitBtnTv).setOnClickListener {
            delegateConfirm?.invoke(chosenList)
        }

        requireView().findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            pop()
        }

        // The icon's selected state stands for "current image is chosen"; removing is always
        // allowed, adding is refused with a toast once chosenList holds max entries, e.g. with max
        // 9 and 9 chosen.
        requireView().findViewById<ImageView>(R.id.selectorIv).setOnClickListener {
            if (requireView().findViewById<ImageView>(R.id.selectorIv).isSelected) {
                removeFromChosenList(curPositionInAlbumList)
                requireView().findViewById<ImageView>(R.id.selectorIv).isSelected = false
            } else {
                if (chosenList.size >= max) {
                    NXToast.showToast(NXToast.INSTANCE, ToastMessage(), getString(R.string.max_select) + max + getString(R.string.photos), 0, 4, null)
                } else {
                    appendToChosenList(curPositionInAlbumList)
                    requireView().findViewById<ImageView>(R.id.selectorIv).isSelected = true
                }
            }
            updateCommitBtn()
        }

    }

    /**
     * Reports the current selection to the back callback before the fragment is popped, so close
     * and back both deliver it.
     */
    override fun pop() {
        delegateBackClick?.invoke(chosenList)
        super.pop()
    }

    /**
     * Builds a thumbnail cell 50dp square with 5dp margins on both sides, tinted with the theme
     * color.
     */
    private fun generateSmallPicView(context: Context): SmallPicView {
        return SmallPicView(context, themeColor).apply {
            layoutParams = LinearLayout.LayoutParams(dp2px(context, 50f), dp2px(context, 50f)).apply {
                marginStart = dp2px(context, 5f)
                marginEnd = dp2px(context, 5f)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            isLongClickable = true
        }
    }

    /**
     * Precondition: the image must be in chosenList, since a -1 index would make removeAt throw;
     * the selector click calls this only while the icon is selected, which onPageSelected derives
     * from membership.
     */
    private fun removeFromChosenList(positionInAlbumList: Int) {
        val albumImage = imageList[positionInAlbumList]
        val index = findPositionInChosenList(albumImage)
        chosenList.removeAt(index)
        //更新UI
        requireView().findViewById<RecyclerView>(R.id.thumbnailRv).adapter!!.notifyDataSetChanged()
    }

    /**
     * Clears every current flag first so the new image is the only highlighted thumbnail.
     */
    private fun appendToChosenList(positionInAlbumList: Int) {
        //更新数据
        for (chosenImage in chosenList) {
            chosenImage.isCurrent = false
        }
        imageList[positionInAlbumList].isCurrent = true
        // The album entry itself is appended, so it joins the end of the strip.
        chosenList.add(imageList[positionInAlbumList])
        //更新UI
        requireView().findViewById<RecyclerView>(R.id.thumbnailRv).adapter!!.notifyDataSetChanged()
    }

    private fun updateCommitBtn() {
        val allCount = chosenList.size
        // Commit is enabled only for min..max chosen images (never fewer than 1), and the count is
        // shown in the label, e.g. 3 of max 9 reads "（3/9）". Otherwise it is dimmed to half alpha.
        if (allCount in maxOf(1, min)..max) {
            requireView().findViewById<TextView>(R.id.commitBtnTv).apply {
                isEnabled = true
                alpha = 1f
                text = getString(R.string.confirm) + "（${chosenList.size}/$max）"
            }
        } else {
            requireView().findViewById<TextView>(R.id.commitBtnTv).apply {
                isEnabled = false
                alpha = 0.5f
                text = getString(R.string.confirm)
            }
        }
    }

    /**
     * Linear scan by id rather than by reference, so an entry from the chosen list and one from
     * the album list count as the same image when their ids match; -1 when absent.
     */
    private fun findPositionInChosenList(chosenAlbumImage: AlbumImageThumbnailModel): Int {
        var index = 0
        for (albumImageModel in chosenList) {
            if (albumImageModel.id == chosenAlbumImage.id) {
                return index
            }
            index += 1
        }
        return -1
    }

    /**
     * Same id scan over the album list; its index is the pager position.
     */
    private fun findPositionInAlbumList(chosedAlbumImage: AlbumImageThumbnailModel): Int {
        var index = 0
        for (albumImageModel in imageList) {
            if (albumImageModel.id == chosedAlbumImage.id) {
                return index
            }
            index += 1
        }
        return -1
    }

    private fun updateCheckBox(selected: Boolean) {
        requireView().findViewById<ImageView>(R.id.selectorIv).isSelected = selected
    }

    /**
     * At most one chosen image ends up flagged as current; index -1 means the page shows an
     * unchosen image and nothing is highlighted.
     */
    private fun updateChosenListUI(index: Int) {
        for (chosenImage in chosenList) {
            chosenImage.isCurrent = false
        }
        if (index != -1) {
            chosenList[index].isCurrent = true
        }
        requireView().findViewById<RecyclerView>(R.id.thumbnailRv).apply {
            adapter!!.notifyDataSetChanged()
        }
    }


    inner class AlbumPictureHListViewHolder(itemView: SmallPicView) : RecyclerView.ViewHolder(itemView) {

        /**
         * Loads the image path as a bitmap into the cell and draws its current-state highlight
         * from the model flag.
         */
        fun update(albumImageThumbnailModel: AlbumImageThumbnailModel) {
            Glide.with(this@AlbumPictureHListFragment).asBitmap().load(albumImageThumbnailModel.path).into(itemView as SmallPicView)
            (itemView as SmallPicView).updateCurrentState(albumImageThumbnailModel.isCurrent)
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for pages it has not created yet, so each
     * AlbumImageFragment receives the tap listener that is set when the adapter is built.
     */
    inner class AlbumImagePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        var onItemClickListener: (() -> Unit)? = null

        override fun getItem(position: Int): Fragment {
            return AlbumImageFragment.newInstance(imageList[position], onItemClickListener)
        }

        override fun getCount(): Int {
            return imageList.size
        }

    }


    companion object {

        /**
         * Lists and limits go into the arguments Bundle, while the two callbacks are assigned
         * straight to the new instance and are not part of the Bundle.
         */
        fun newInstance(
                position: Int,
                curPhotosList: ArrayList<AlbumImageThumbnailModel>,
                chosenList: ArrayList<AlbumImageThumbnailModel>,
                max: Int,
                min: Int,
                themeColor: Int,
                statusBarHeight: Int,
                delegateBackClick: ((MutableList<AlbumImageThumbnailModel>) -> Unit)?,
                delegateConfirm: ((MutableList<AlbumImageThumbnailModel>) -> Unit)?
        ): AlbumPictureHListFragment {
            return AlbumPictureHListFragment().apply {
                arguments = Bundle().apply {
                    putInt("cur_image_position", position)
                    putSerializable("image_list", curPhotosList)
                    putSerializable("chosen_list", chosenList)
                    putInt("theme_color", themeColor)
                    putInt("status_bar_height", statusBarHeight)
                    putInt("max", max)
                    putInt("min", min)
                }
                this.delegateBackClick = delegateBackClick
                this.delegateConfirm = delegateConfirm
            }
        }
    }
}
