/*
 * Marker item for the add-photo tile in the upload list.
 */
package com.belderix.project352.widget.upload

class PhotoAddBean
