/*
 * Declares no methods; the load overloads only accept it as a parameter.
 */
package com.solrodor.image;

public interface ImageLoadCallback {
}
