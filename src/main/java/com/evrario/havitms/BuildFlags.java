/*
 * Holds one debug switch, parsed from the literal string "true".
 */
package com.evrario.havitms;

public final class BuildFlags {
    public static final boolean debugEnabled = Boolean.parseBoolean("true");
}
