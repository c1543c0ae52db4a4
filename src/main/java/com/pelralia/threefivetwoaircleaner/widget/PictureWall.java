/*
 * Shows a horizontal strip of pictures, capped at maxCount tiles, each loaded with Glide from a
 * drawable resource, a URL or a local file. When editable, SourceAdapter keeps an extra
 * add-picture tile at the end of its list, at addIndex. setContent, addPicture and getContent each
 * keep that tile last and hide it from callers. Tile taps go to OnActionListener: the add tile
 * asks the host for a new picture, and any other tile passes its position and the list without the
 * add tile. Source is the Parcelable item that describes one picture.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 1、设置要显示的图片资源
 * 2、添加图片
 * 3、设置回调接口
 */
public class PictureWall extends RecyclerView {

    /**
     * Upper bound on visible tiles, with the add tile counted among them. Read from the maxCount
     * attribute, default 3.
     */
    private int maxCount;
    /**
     * When true, the adapter appends an add tile and tap handling checks addIndex. Default true.
     */
    private boolean editable;
    private SourceAdapter sourceAdapter;

    private OnActionListener onActionListener;

    public PictureWall(@NonNull Context context) {
        this(context, null);
    }

    public PictureWall(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before the adapter is built below, because SourceAdapter's
        // constructor reads editable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PictureWall);
        maxCount = typedArray.getInteger(R.styleable.PictureWall_maxCount, 3);
        editable = typedArray.getBoolean(R.styleable.PictureWall_editable, true);
        typedArray.recycle();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(mLinearLayoutManager);

        // 10dp converted to pixels. It is the gap placed to the left of every tile except the
        // first.
        int space = CommonUtil.dip2px(context, 10);
        addItemDecoration(new SpaceItemDecoration(space));

        sourceAdapter = new SourceAdapter();
        setAdapter(sourceAdapter);
    }

    /**
     * Adds spaceHorizontal to the left of each tile except adapter position 0, so gaps appear only
     * between tiles.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceHorizontal;

        SpaceItemDecoration(int spaceHorizontal) {
            this.spaceHorizontal = spaceHorizontal;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            int mPosition = parent.getChildAdapterPosition(view);
            if (mPosition == 0) {
                //让第一列不偏移，这样才能正好与RecyclerView的内容统一
                outRect.left += 0;
            } else {
                outRect.left += spaceHorizontal;
            }
        }
    }

    public void setContent(List<Source> sourceList) {
        sourceAdapter.setContent(sourceList);
    }

    /**
     * Returns a copy of the pictures, without the add tile.
     */
    public List<Source> getContent() {
        return sourceAdapter.getContent();
    }

    public void addPicture(Source source) {
        sourceAdapter.addSource(source);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Holds the sources and, when editable, the add tile at addIndex. Because the add tile is
     * always last, addIndex equals the number of real pictures.
     */
    class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.Holder> {

        List<Source> sourceList = new ArrayList<>();
        int addIndex;

        SourceAdapter() {
            if (editable) {
                sourceList.add(new Source(R.drawable.img_add_picture));
                addIndex = 0;
            }
        }

        /**
         * Replaces the list with the given items and re-appends the add tile. For example, two
         * pictures give [p1, p2, add] with addIndex 2.
         */
        void setContent(List<Source> sourceList) {
            this.sourceList.clear();
            this.sourceList.addAll(sourceList);
            if (editable) {
                this.sourceList.add(new Source(R.drawable.img_add_picture));
                addIndex = this.sourceList.size() - 1;
            }
            notifyDataSetChanged();
        }

        /**
         * Works on a copy, so callers cannot change the adapter's list. remove takes an int here,
         * so it removes by index.
         */
        List<Source> getContent() {
            List<Source> sourceList = new ArrayList<>();
            sourceList.addAll(this.sourceList);
            if (editable) {
                sourceList.remove(addIndex);
            }
            return sourceList;
        }

        /**
         * In editable mode the new picture goes just before the add tile. In read-only mode it is
         * appended.
         */
        void addSource(Source source) {
            if (editable) {
                int index = addIndex;
                sourceList.add(index, source);
                addIndex++;
                // Once addIndex reaches maxCount, the item count stays at maxCount, so the slot
                // that showed the add tile is rebound instead of a row being inserted. With
                // maxCount 3, the third picture turns [a, b, add] into [a, b, c, add], and three
                // tiles stay visible.
                if (addIndex < maxCount) {
                    notifyItemInserted(index);
                } else {
                    notifyItemChanged(index);
                }
            } else {
                sourceList.add(source);
                // Items past maxCount are stored but not shown, so no insert is announced for
                // them.
                if (sourceList.size() <= maxCount) {
                    notifyItemInserted(sourceList.size() - 1);
                }
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item layout's root is cast straight to ImageView, so it has to be one.
            ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_picture_wall, parent, false);
            return new Holder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Source source = sourceList.get(position);
            // The Source type picks what Glide loads: the resource id, the path string as a URL,
            // or a File built from the path. A placeholder shows while the image loads.
            switch (source.getType()) {
                case Source.RES: {
                    Glide.with(getContext())
                            .load(source.getResId())
                            .placeholder(R.drawable.img_default_picture)
                            .into(holder.ivPicture);
                    break;
                }
                case Source.HTTP: {
                    Glide.with(getContext())
                            .load(source.getPath())
                            .placeholder(R.drawable.img_default_picture)
                            .into(holder.ivPicture);
                    break;
                }
                case Source.FILE: {
                    Glide.with(getContext())
                            .load(new File(source.getPath()))
                            .placeholder(R.drawable.img_default_picture)
                            .into(holder.ivPicture);
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Caps the visible count. Extra items are not shown, and that includes the add tile
            // once maxCount pictures exist.
            return Math.min(sourceList.size(), maxCount);
        }

        class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView ivPicture;

            Holder(View itemView) {
                super(itemView);
                ivPicture = (ImageView) itemView;
                ivPicture.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Does nothing without a listener. A tap on the add tile, in editable mode only,
                // requests a new picture. Otherwise the position indexes the list from getContent,
                // and it lines up because the add tile sits after all pictures.
                if (onActionListener != null) {
                    int position = getAdapterPosition();
                    if (position == addIndex && editable) {
                        onActionListener.onAddPicture();
                    } else {
                        onActionListener.onLookUp(position, sourceAdapter.getContent());
                    }
                }
            }
        }
    }

    public interface OnActionListener {
        void onAddPicture();

        void onLookUp(int position, List<Source> sourceList);
    }

    /**
     * Describes one picture: RES uses resId, while HTTP and FILE use path.
     */
    public static class Source implements Parcelable {

        public static final int RES = 1;
        public static final int HTTP = 2;
        public static final int FILE = 3;

        private int resId;//当属性type=RES时，resId生效
        private int type;
        private String path;

        /**
         * The type is always RES here, and path stays null.
         */
        public Source(int resId) {
            this.type = RES;
            this.resId = resId;
        }

        /**
         * For HTTP the path is loaded as a URL; for FILE it is loaded as a file path.
         */
        public Source(int type, String uri) {
            this.type = type;
            this.path = uri;
        }

        /**
         * Reads fields in the same order that writeToParcel writes them: type, resId, path.
         * Changing one order without the other corrupts the rebuilt sources.
         */
        protected Source(Parcel in) {
            type = in.readInt();
            resId = in.readInt();
            path = in.readString();
        }

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public int getResId() {
            return resId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeInt(this.resId);
            dest.writeString(path);
        }

        public static final Creator<Source> CREATOR = new Creator<Source>() {
            @Override
            public Source createFromParcel(Parcel in) {
                return new Source(in);
            }

            @Override
            public Source[] newArray(int size) {
                return new Source[size];
            }
        };
    }
}
