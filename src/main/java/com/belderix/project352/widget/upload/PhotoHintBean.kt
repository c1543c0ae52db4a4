/*
 * Marker item for the tile that counts the picked photos.
 */
package com.belderix.project352.widget.upload

class PhotoHintBean
