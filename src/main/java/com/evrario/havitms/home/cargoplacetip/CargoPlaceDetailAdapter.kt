/*
 * Fills each row of a list with one tip group: a title and a wrap-around grid of square
 * thumbnails, one per tip in the group's list. convert builds the thumbnails through
 * createItemView, which also collects each frame, so a frame's position matches its item's
 * position in data.list. Alongside, convert splits picture and video URLs into two ordered lists.
 * A click maps the frame's position to the entry in the list of its own type and opens either the
 * image preview or the video player.
 */
package com.evrario.havitms.home.cargoplacetip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.solrodor.commonui.widget.recyclerview.ComViewHolderKt
import com.solrodor.commonui.widget.recyclerview.adapter.FantasticRecyclerviewAdapter
import com.solrodor.commonui.widget.recyclerview.adapter.ViewtypeHelper
import com.evrario.havitms.R
import com.evrario.havitms.base.VideoViewActivity
import com.evrario.havitms.AppUtilsKt.dp2px
import com.evrario.havitms.model.CargoPlaceTipModel
import com.evrario.havitms.model.TipModel
import com.evrario.lib.nxdesign.imguploader.NXImageUploader
import com.evrario.lib.nxdesign.imguploader.SealedUri

class CargoPlaceDetailAdapter(var context: Context) : FantasticRecyclerviewAdapter<CargoPlaceTipModel>(context) {
    init {
        a(object : ViewtypeHelper {
            // Every data item gets the same row layout, whatever its view type.
            override fun getLayoutId(dataItemViewType: Int): Int {
                return R.layout.item_cargo_place_tip
            }
        })

        a(R.layout.layout_empty_page)
    }

    /**
     * Builds one 61dp square thumbnail frame with 5dp top and right margins for the flex grid. It
     * appends the frame to ivList so the caller can attach click handlers by position.
     */
    private fun createItemView(urlModel: TipModel, ivList: ArrayList<FrameLayout>): View {
        val flWrap = FrameLayout(context)
        val lp = FlexboxLayout.LayoutParams(dp2px(61f), dp2px(61f))
        lp.setMargins(0, dp2px(5f), dp2px(5f), 0)
        flWrap.layoutParams = lp

        val requestOptions = RequestOptions()
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(dp2px(2f))))
            .placeholder(R.color.color_F8F8F8)

        val ivImg = ImageView(flWrap.context)
        Glide.with(flWrap).load(urlModel.url).apply(requestOptions ?: RequestOptions()).into(ivImg)

        flWrap.addView(ivImg)

        // Video tips get a 24dp play icon centred over the thumbnail; pictures and other types
        // show only the image.
        if (urlModel.type == CargoPlaceDetailActivity.CargoPlaceTipType.VIDEO.type) {
            val ivPlay = ImageView(flWrap.context)
            val flp = FrameLayout.LayoutParams(dp2px(24f), dp2px(24f), Gravity.CENTER)
            ivPlay.layoutParams = flp
            Glide.with(flWrap).load(R.drawable.icon_video_play).apply(requestOptions ?: RequestOptions()).into(ivPlay)

            flWrap.addView(ivPlay)
        }

        ivList.add(flWrap)
        return flWrap
    }

    override fun convert(
        viewHolderKt: ComViewHolderKt,
        data: CargoPlaceTipModel,
        type: Int,
        position: Int
    ) {
        val tvItems = ArrayList<FrameLayout>()
        val imgList: ArrayList<SealedUri> = ArrayList()
        val videoList: ArrayList<SealedUri> = ArrayList()

        (viewHolderKt.a(R.id.tvGroupTitle) as TextView).text = data.optionName

        val flGroupContent = viewHolderKt.a(R.id.flGroupContent) as FlexboxLayout
        // Recycled holders still hold the previous group's thumbnails, so they are cleared before
        // rebuilding.
        flGroupContent.removeAllViews()

        // A null list leaves the grid empty and adds no click handlers. Items of any other type
        // still get a thumbnail but no entry in either list, so clicking them does nothing.
        data.list?.let {
            it.forEach { item ->
                if (item.type == CargoPlaceDetailActivity.CargoPlaceTipType.PIC.type) {
                    imgList.add(SealedUri.Url(item.url ?: ""))
                }
                else if (item.type == CargoPlaceDetailActivity.CargoPlaceTipType.VIDEO.type) {
                    videoList.add(SealedUri.Url(item.url ?: ""))
                }

                val itemView = createItemView(item, tvItems)
                flGroupContent.addView(itemView)
            }
        }

        // Images open in the preview, otherwise the video at the clicked position is played
        tvItems.forEachIndexed { index, _ ->
            tvItems[index].setOnClickListener {
                // The clicked item's type picks the preview or the player, and its position among
                // items of the same type picks the entry in that list.
                val items = data.list ?: return@setOnClickListener
                val clicked = items[index]
                // Example: for types [PIC, VIDEO, PIC, VIDEO], clicking index 3 counts one VIDEO
                // among the first three items, so videoList[1] plays.
                val sameTypeIndex = items.take(index).count { t -> t.type == clicked.type }
                if (clicked.type == CargoPlaceDetailActivity.CargoPlaceTipType.PIC.type) {
                    // The cast requires the adapter to be built with a context that is an
                    // AppCompatActivity.
                    NXImageUploader.INSTANCE.startPreview(context as AppCompatActivity,
                        R.id.flImagePreview,
                        sameTypeIndex,
                        imgList,
                        0)
                }
                else if (clicked.type == CargoPlaceDetailActivity.CargoPlaceTipType.VIDEO.type) {
                    // The player receives the video's one-based position among the group's videos.
                    VideoViewActivity.start(context, videoList[sameTypeIndex].url, sameTypeIndex + 1)
                }
            }
        }
    }
}
