/*
 * Builds absolute paths under the external storage directory and checks for or deletes single
 * files. setFilename must come before getFilePath, because File(File, String) throws
 * NullPointerException on a null name.
 */
package com.quamevex.englishstatus;

import android.os.Environment;

import java.io.File;

/**
 * Locates the text files an earlier version of the app kept in the external storage directory.
 */
public class FileIO {

    private String filename;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilePath() {
        return new File(Environment.getExternalStorageDirectory(), filename).getAbsolutePath();
    }

    public boolean isFileExist(File file) {
        return file.exists();
    }

    public void deleteFile(File file) {
        // The boolean that File.delete returns is not passed on, so callers cannot tell whether
        // the file was removed.
        file.delete();
    }
}
