// Stand-in for AndroidVideoCache 2.7.1 (com.danikula.videocache), not served by any registry: only what the app calls.
package com.danikula.videocache.file;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names a cache file after the MD5 of its URL, keeping the URL's file extension.
 */
public class Md5FileNameGenerator {

    public String generate(String url) {
        String name = md5(url);
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && path.length() - dot - 1 > 0 && path.length() - dot - 1 <= 4) {
            return name + path.substring(dot);
        }
        return name;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
