package com.solrodor.libwheelview;

/**
 * The item indexes a wheel shows: count items from first.
 */
public class ItemsRange {
    private final int first;
    private final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= first && index < first + count;
    }
}
