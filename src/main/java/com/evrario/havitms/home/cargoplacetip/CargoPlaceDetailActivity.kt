/*
 * Reads three url lists from the launch intent and turns each into a titled group of TipModel
 * items, typed as pictures or video. Groups with no urls are dropped. The rest go to
 * CargoPlaceDetailAdapter in a fixed order. The back key is first offered to NXImageUploader.
 */
package com.evrario.havitms.home.cargoplacetip

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseTitleActivity
import com.evrario.havitms.model.CargoPlaceTipModel
import com.evrario.havitms.model.TipModel
import com.evrario.lib.nxdesign.imguploader.NXImageUploader

/**
 * The cargo-place pictures and videos of a station, in three groups. A picture opens the
 * full-screen preview over the list, a video the video screen.
 */
class CargoPlaceDetailActivity : BaseTitleActivity() {

    /**
     * The Int code is what TipModel receives.
     */
    enum class CargoPlaceTipType(val type: Int) {
        PIC(1), VIDEO(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        titleName = "货位提示"
        super.onCreate(savedInstanceState)
        initContentView(R.layout.activity_cargo_place_detail)
        val adapter = CargoPlaceDetailAdapter(this)
        findViewById<RecyclerView>(R.id.rvCargoPlace).apply {
            layoutManager = LinearLayoutManager(this@CargoPlaceDetailActivity)
            this.adapter = adapter
        }
        // The order is fixed: cargo-place pictures, then surrounding pictures, then the station
        // video.
        adapter.setData(listOf(
            group("货位图片", intent.getStringArrayListExtra(EXTRA_POS), CargoPlaceTipType.PIC),
            group("周边图片", intent.getStringArrayListExtra(EXTRA_AROUND), CargoPlaceTipType.PIC),
            group("门店视频", intent.getStringArrayListExtra(EXTRA_VIDEO), CargoPlaceTipType.VIDEO)
        ).filter { !it.list.isNullOrEmpty() })
    }

    private fun group(name: String, urls: ArrayList<String>?, type: CargoPlaceTipType) =
        CargoPlaceTipModel(name, urls?.map { TipModel(type.type, it) })

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When the uploader uses the back key itself, the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && NXImageUploader.INSTANCE.onKeyBackDown(this)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private const val EXTRA_POS = "device_pos_url"
        private const val EXTRA_AROUND = "device_around_url"
        private const val EXTRA_VIDEO = "station_video_url"

        /**
         * JvmStatic lets Java callers write CargoPlaceDetailActivity.start directly.
         */
        @JvmStatic
        fun start(activity: AppCompatActivity, devicePosUrl: ArrayList<String>, deviceAroundUrl: ArrayList<String>, stationVideoUrl: ArrayList<String>) {
            val intent = Intent(activity, CargoPlaceDetailActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_POS, devicePosUrl)
            intent.putStringArrayListExtra(EXTRA_AROUND, deviceAroundUrl)
            intent.putStringArrayListExtra(EXTRA_VIDEO, stationVideoUrl)
            activity.startActivity(intent)
        }
    }
}
