/*
 * Abstract ResultCallback with no members of its own; concrete subclasses must implement both
 * methods.
 */
package com.solrodor.libpasscore.network;

public abstract class BaseCallback implements ResultCallback {
}
