package com.belderix.project352.h5Load.bean;

import android.text.TextUtils;

import java.io.File;

/**
 * One downloaded panel on disk: the product it belongs to (modelName = product key), the version
 * it was downloaded for, where its zip and unzipped files live and its main page.
 */
public class H5LocalCache {

    private String modelName;
    private String currentVerison;
    private String modelDirectoryPath;
    private String zipSavePath;
    private String mainPage;
    private boolean unzipSucccess;

    public H5LocalCache() {
    }

    public H5LocalCache(String modelName, String currentVerison, String modelDirectoryPath, String zipSavePath) {
        this.modelName = modelName;
        this.currentVerison = currentVerison;
        this.modelDirectoryPath = modelDirectoryPath;
        this.zipSavePath = zipSavePath;
    }

    public String getModelName() {
        return modelName;
    }

    public String getCurrentVerison() {
        return currentVerison;
    }

    public String getModelDirectoryPath() {
        return modelDirectoryPath;
    }

    public String getZipSavePath() {
        return zipSavePath;
    }

    public String getMainPage() {
        return mainPage;
    }

    public void setMainPage(String mainPage) {
        this.mainPage = mainPage;
    }

    public boolean isUnzipSucccess() {
        return unzipSucccess;
    }

    public void setUnzipSucccess(boolean unzipSucccess) {
        this.unzipSucccess = unzipSucccess;
    }

    /**
     * True when the panel was unzipped and its main page is still on disk.
     */
    public boolean hasLocal() {
        return unzipSucccess && !TextUtils.isEmpty(mainPage) && new File(mainPage).isFile();
    }
}
