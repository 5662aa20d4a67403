package org.kymjs.kjframe;

/** Stand-in for KJFrame's entry point: hands out its bitmap loader. */
public class Core {
    private static final KJBitmap BITMAP = new KJBitmap();

    public static KJBitmap getKJBitmap() {
        return BITMAP;
    }
}
