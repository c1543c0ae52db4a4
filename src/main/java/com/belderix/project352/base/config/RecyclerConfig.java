/*
 * Holds the setup for a RecyclerView list screen, put together through the nested Builder. Chained
 * Builder calls collect item-to-holder bindings, the layout manager, animator and decoration, and
 * the two feature switches. build() hands them to the private constructor. Holder bindings keep
 * the order they were added, because the Builder stores them in a LinkedHashMap. Any value the
 * caller never sets stays null or false.
 */
package com.belderix.project352.base.config;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How a list screen sets up its RecyclerView: which holder shows which item class, the layout
 * manager, item animator and decoration, and whether pull-to-refresh and load-more are on.
 */
public class RecyclerConfig {

    private final Map<Class<?>, Class<? extends BaseViewHolder>> boundViewHolder;
    private final RecyclerView.LayoutManager layoutManager;
    private final RecyclerView.ItemAnimator itemAnimator;
    private final RecyclerView.ItemDecoration decoration;
    private final boolean enableRefresh;
    private final boolean enableLoadMore;

    private RecyclerConfig(Builder builder) {
        // The map is shared with the Builder, not copied. bind calls made on the same Builder
        // after build() also change the map this config returns.
        boundViewHolder = builder.boundViewHolder;
        layoutManager = builder.layoutManager;
        itemAnimator = builder.itemAnimator;
        decoration = builder.decoration;
        enableRefresh = builder.enableRefresh;
        enableLoadMore = builder.enableLoadMore;
    }

    /** Item class to holder class, in the order they were bound. */
    public Map<Class<?>, Class<? extends BaseViewHolder>> getBoundViewHolder() {
        return boundViewHolder;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public RecyclerView.ItemDecoration getDecoration() {
        return decoration;
    }

    public boolean enableRefresh() {
        return enableRefresh;
    }

    public boolean enableLoadMore() {
        return enableLoadMore;
    }

    /**
     * Each setter returns this so calls can be chained. build() may be called more than once, and
     * every config it returns shares the one bindings map.
     */
    public static class Builder {
        private final Map<Class<?>, Class<? extends BaseViewHolder>> boundViewHolder = new LinkedHashMap<>();
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemAnimator itemAnimator;
        private RecyclerView.ItemDecoration decoration;
        /**
         * Both switches default to false, so refresh and load-more stay off unless a caller
         * enables them.
         */
        private boolean enableRefresh;
        private boolean enableLoadMore;

        /** Shows items of class item with holder; the holder needs a (Context, ViewGroup) constructor. */
        public Builder bind(Class<?> item, Class<? extends BaseViewHolder> holder) {
            // Binding the same item class again replaces its holder but keeps the class at its
            // first position in the order.
            boundViewHolder.put(item, holder);
            return this;
        }

        public Builder layoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder itemAnimator(RecyclerView.ItemAnimator itemAnimator) {
            this.itemAnimator = itemAnimator;
            return this;
        }

        public Builder decoration(RecyclerView.ItemDecoration decoration) {
            this.decoration = decoration;
            return this;
        }

        public Builder enableRefresh(boolean enableRefresh) {
            this.enableRefresh = enableRefresh;
            return this;
        }

        public Builder enableLoadMore(boolean enableLoadMore) {
            this.enableLoadMore = enableLoadMore;
            return this;
        }

        public RecyclerConfig build() {
            return new RecyclerConfig(this);
        }
    }
}
