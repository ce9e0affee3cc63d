package cn.com.dordaza.bifu.smallclass.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 缓存: text kept under a name in the app's cache folder.
 */
public class CacheStore {

    /** The text cached under name, or "" when there is none. */
    public String read(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
