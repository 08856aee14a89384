package com.evrario.havitms.model

/** one cargo-place picture or video (type is CargoPlaceTipType.type) */
class TipModel(var type: Int, var url: String?)

/** a titled group of cargo-place pictures or videos */
class CargoPlaceTipModel(var optionName: String?, var list: List<TipModel>?)
