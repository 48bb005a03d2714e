package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Result of an image upload: the stored file's path on the server, relative to its static root.
 */
public class KxUploadIDCardInfo implements Serializable {

    private String filename;

    public String getFilename() {
        return filename;
    }
}
