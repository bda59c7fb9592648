/*
 * Accepts file names that end with the given suffix.
 */
package com.beldeno.jjb.helper.update;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 按文件后缀过滤，例如 ".apk"
 */
public class MyFilter implements FilenameFilter {
    private final String suffix;

    public MyFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Case-sensitive: with ".apk", app.apk passes and APP.APK does not; an empty suffix
        // accepts every name.
        return name.endsWith(suffix);
    }
}
