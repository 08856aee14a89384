package com.evrario.havitms;

/** Binding-variable ids of the item layouts (as the data-binding compiler would write them). */
public class BR {
    public static final int _all = 0;

    public static final int data = 1;
}
