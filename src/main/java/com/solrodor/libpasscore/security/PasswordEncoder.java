/*
 * Hashes the password's UTF-8 bytes with SHA-256 and writes the 32-byte digest as 64 lower-case
 * hex characters, two per byte; a null password throws.
 */
package com.solrodor.libpasscore.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords leave the device only as their SHA-256 digest, in lower-case hex.
 */
public final class PasswordEncoder {

    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The zero padding turns byte 0x0a into "0a", and a negative byte such as -1
                // prints as "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
