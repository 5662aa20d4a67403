package com.umeng.socialize.media;

/** Stand-in for the Umeng SDK's share image (the type only). */
public class UMImage {
}
