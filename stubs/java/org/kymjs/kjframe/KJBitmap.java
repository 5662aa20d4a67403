package org.kymjs.kjframe;

import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.FileUtils;

import java.io.File;

/** Stand-in for KJFrame's bitmap loader: only its disk cache clearing. */
public class KJBitmap {
    /** Deletes the contents of the cache folder. */
    public void cleanCache() {
        delete(new File(FileUtils.getSDCardPath() + "/" + HttpConfig.CACHEPATH), false);
    }

    private static void delete(File f, boolean self) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c, true);
            }
        }
        if (self) {
            f.delete();
        }
    }
}
