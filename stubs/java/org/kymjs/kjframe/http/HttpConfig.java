package org.kymjs.kjframe.http;

/** Stand-in for KJFrame's HTTP settings: the cache folder under external storage. */
public class HttpConfig {
    public static String CACHEPATH = "KJLibrary/cache";
}
