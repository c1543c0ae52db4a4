/*
 * Keeps the app's map directory in a static field; setMapDir must run before getMapDir, which
 * otherwise throws.
 */
package com.pelralia.watermap352.store

import android.content.Context

import java.io.File

class FileStore {
    companion object {
        private var mapDir: File? = null

        fun setMapDir(context: Context) {
            mapDir = context.getExternalFilesDir("352WaterMap")
        }

        fun getMapDir(): File {
            return mapDir!!
        }
    }
}
