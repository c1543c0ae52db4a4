package com.belderix.project352.model.mine;

/**
 * A picture of the phone's gallery: its id, size, uri ("file://" + path) and path.
 */
public class PictureModel {
    private final long id;
    private final long size;
    private final String filePath;
    private final String absolutePath;

    public PictureModel(long id, long size, String filePath, String absolutePath) {
        this.id = id;
        this.size = size;
        this.filePath = filePath;
        this.absolutePath = absolutePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }
}
