/*
 * Picture viewer on a vertical RecyclerView where a LinearSnapHelper settles one picture at a
 * time, started by toLookUp without asking for a result. The adapter holds the list from the
 * intent and the last known snapped position. The snap helper updates that position on each fling,
 * and a delete tap first refreshes it from the currently snapped view and then removes that
 * picture. Deletions change only this screen's list and are never sent back; back just finishes.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LookUpPictureActivity_RecyclerView extends AppCompatActivity implements View.OnClickListener{

    private LookUpAdapter lookUpAdapter;
    private RecyclerView recyclerView;
    private LookUpSnapHelper snapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lookup_picture);

        ArrayList<PictureWall.Source> sourceList = getIntent().getParcelableArrayListExtra("sourceList");
        int initPos = getIntent().getIntExtra("initPos", 0);

        lookUpAdapter = new LookUpAdapter(sourceList);
        recyclerView = findViewById(R.id.rv_pictures);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The snap helper reports each fling target to the adapter, and delete also asks it for
        // the currently snapped picture.
        snapHelper = new LookUpSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(lookUpAdapter);

        // Until a fling or a delete tap, snapPosition stays -1, so the start page alone is not yet
        // recorded as snapped.
        recyclerView.scrollToPosition(initPos);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    /**
     * The list is cast to ArrayList of Parcelable, so callers must pass an ArrayList with
     * Parcelable items.
     */
    public static void toLookUp(Context context, int pos, List<PictureWall.Source> source){
        Intent intent = new Intent(context, LookUpPictureActivity_RecyclerView.class);
        intent.putExtra("initPos", pos);
        intent.putParcelableArrayListExtra("sourceList", (ArrayList<? extends Parcelable>) source);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_delete) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View snapView = snapHelper.findSnapView(layoutManager);
            // findSnapView returns null when nothing is laid out; then the position from the last
            // fling is used as it stands.
            if (snapView != null) {
                lookUpAdapter.refreshSnapPosition(layoutManager.getPosition(snapView));
            }
            lookUpAdapter.deleteSnapPicture();
        }
    }

    class LookUpSnapHelper extends LinearSnapHelper{

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // When no target is found this is RecyclerView.NO_POSITION, -1, which the adapter
            // treats as no picture to delete.
            int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

            lookUpAdapter.refreshSnapPosition(position);

            return position;
        }
    }

    class LookUpAdapter extends RecyclerView.Adapter<Holder> {

        List<PictureWall.Source> sourceList;
        /**
         * -1 means no snapped picture is known yet.
         */
        int snapPosition = -1;

        LookUpAdapter(List<PictureWall.Source> sourceList){
            this.sourceList = sourceList;
        }

        void refreshSnapPosition(int position){
            snapPosition = position;
        }

        void deleteSnapPicture(){
            // Skips both the unset -1 and a stale index past the end, for example 3 after the list
            // has shrunk to 3 items.
            if (snapPosition != -1 && snapPosition < sourceList.size()){
                sourceList.remove(snapPosition);
                // Only the removed row is animated out, and later items shift down one position.
                notifyItemRemoved(snapPosition);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed only for layout parameters; attach is false because
            // RecyclerView adds the view itself.
            View itemView = LayoutInflater.from(LookUpPictureActivity_RecyclerView.this).inflate(R.layout.layout_lookup_picture, parent, false);
            return new Holder(itemView);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            PictureWall.Source source = sourceList.get(position);
            // Type 1 loads by resource id, 2 by path string, 3 as a File from the path; other
            // types leave the holder's image untouched.
            switch (source.getType()){
                case 1:
                    Glide.with(LookUpPictureActivity_RecyclerView.this).load(source.getResId())
                            .into(holder.ivPicture);
                    break;
                case 2:
                    Glide.with(LookUpPictureActivity_RecyclerView.this).load(source.getPath())
                            .into(holder.ivPicture);
                    break;
                case 3:
                    Glide.with(LookUpPictureActivity_RecyclerView.this).load(new File(source.getPath()))
                            .into(holder.ivPicture);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return sourceList.size();
        }
    }

    class Holder extends RecyclerView.ViewHolder{

        AppCompatImageView ivPicture;

        Holder(View itemView){
            super(itemView);
            // The item layout's root must be an AppCompatImageView, since the whole view is cast.
            ivPicture = (AppCompatImageView) itemView;
        }
    }
}
