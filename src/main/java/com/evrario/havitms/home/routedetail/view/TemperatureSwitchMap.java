/*
 * Holds a table indexed by LoadInfoModel.Temperature ordinal, sized to the enum's value count and
 * filled once in the static initializer with 1, 2 and 3 for Freeze, Refrigeration and Normal; any
 * other ordinal stays 0.
 */
package com.evrario.havitms.home.routedetail.view;

import com.evrario.havitms.model.LoadInfoModel;

/**
 * Maps each LoadInfoModel.Temperature ordinal to its switch branch.
 */
public final class TemperatureSwitchMap {
    public static final int[] $SwitchMap$com$sfic$havitms$model$LoadInfoModel$Temperature = new int[LoadInfoModel.Temperature.values().length];

    static {
        $SwitchMap$com$sfic$havitms$model$LoadInfoModel$Temperature[LoadInfoModel.Temperature.Freeze.ordinal()] = 1;
        $SwitchMap$com$sfic$havitms$model$LoadInfoModel$Temperature[LoadInfoModel.Temperature.Refrigeration.ordinal()] = 2;
        $SwitchMap$com$sfic$havitms$model$LoadInfoModel$Temperature[LoadInfoModel.Temperature.Normal.ordinal()] = 3;
    }
}
