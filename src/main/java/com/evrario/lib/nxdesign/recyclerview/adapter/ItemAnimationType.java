package com.evrario.lib.nxdesign.recyclerview.adapter;

/**
 * How data items come in the first time they are shown.
 */
public enum ItemAnimationType {
    None,
    LeftIn,
    RightIn
}
