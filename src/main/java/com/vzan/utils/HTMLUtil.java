package com.vzan.utils;

/**
 * HTML text helpers.
 */
public class HTMLUtil {

    /** The text without tags, trimmed; "" for null. */
    public static String delHTMLTag(String html) {
        // Removes everything from < to the next >. Entities such as &amp; stay as written.
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }
}
