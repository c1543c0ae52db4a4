/*
 * A panel view implements this to let callers request photo selection.
 */
package com.belderix.project352.panel

interface MPanelView {
    fun selectPhoto()
}
