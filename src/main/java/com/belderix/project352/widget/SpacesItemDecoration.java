/*
 * Adds spacing around every RecyclerView item: a gap below each item and equal insets on its left
 * and right.
 */
package com.belderix.project352.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpace;
    private int leftSpace;

    /**
     * bottomSpace RecyclerView每个item间距
     * leftSpace RecyclerView左右两边缩进的间距
     *
     */
    public SpacesItemDecoration(int bottomSpace, int leftSpace) {
        this.bottomSpace = bottomSpace;
        this.leftSpace = leftSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A zero or negative value leaves that side at the offset RecyclerView passes in; left and
        // right always share leftSpace.
        if (bottomSpace > 0) {
            outRect.bottom = bottomSpace;
        }
        if (leftSpace > 0) {
            outRect.left = leftSpace;
            outRect.right = leftSpace;
        }
    }
}
