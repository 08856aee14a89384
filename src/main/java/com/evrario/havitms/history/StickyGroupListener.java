package com.evrario.havitms.history;


public interface StickyGroupListener {
    String getGroupName(int i);
}
