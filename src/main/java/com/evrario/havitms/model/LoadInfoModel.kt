package com.evrario.havitms.model

/** What is loaded or unloaded at a station, per temperature layer. */
class LoadInfoModel {
    var tempType: Temperature? = null
    var templayer: String? = null
    var boxNum: String? = null
    var volume: String? = null
    var weight: String? = null

    enum class Temperature {
        Freeze, Refrigeration, Normal
    }
}
