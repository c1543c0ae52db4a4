/*
 * Full-screen pager that shows pictures passed in the intent, starting at a chosen page, and can
 * optionally let the user delete them. toLookUp puts the list, the start page and the editable
 * flag into the intent and starts this screen for a result under LOOK_UP; onCreate reads them back
 * and hands the list to the adapter. In editable mode the delete button removes the current page
 * and sets hasChanged. Leaving through back, the back icon or deleting the last picture returns
 * the edited list with RESULT_OK only if something was deleted.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelralia.threefivetwoaircleaner.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LookUpPictureActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Request code for startActivityForResult, so the caller can match this screen's result in
     * onActivityResult.
     */
    public static final int LOOK_UP = 100;

    private LookUpAdapter lookUpAdapter;
    /**
     * Set once from the intent; it decides both whether delete is shown and whether exit sets a
     * result.
     */
    private boolean editable;
    /**
     * Becomes true on the first delete and is never reset afterwards, so exit returns the list
     * whenever at least one picture was removed.
     */
    private boolean hasChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lookup_picture);

        ViewPager viewPager = findViewById(R.id.rv_pictures);
        Intent intent = getIntent();
        ArrayList<PictureWall.Source> sourceList = intent.getParcelableArrayListExtra("sourceList");
        editable = intent.getBooleanExtra("editable", false);
        int initPos = intent.getIntExtra("initPos", 0);

        lookUpAdapter = new LookUpAdapter(viewPager, sourceList);
        viewPager.setAdapter(lookUpAdapter);
        viewPager.setCurrentItem(initPos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean dragging;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows a toast once per drag when the user drags past the last page.
                if (dragging && position == lookUpAdapter.getCount() - 1 && positionOffsetPixels == 0) {
                    dragging = false;
                    Toast.makeText(LookUpPictureActivity.this, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u5f20", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // True only while the finger drags; settling or idle clears it, so the toast waits
                // for a fresh drag.
                dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        View deleteView = findViewById(R.id.iv_delete);
        if (editable){
            deleteView.setOnClickListener(this);
        }else{
            // INVISIBLE rather than GONE keeps the button's space in the layout, and it gets no
            // click listener.
            deleteView.setVisibility(View.INVISIBLE);
        }

        hasChanged = false;
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * The list is cast to ArrayList of Parcelable, so callers must pass an ArrayList whose items
     * are Parcelable.
     */
    public static void toLookUp(Activity activity, boolean editable, int pos, List<PictureWall.Source> source){
        Intent intent = new Intent(activity, LookUpPictureActivity.class);
        intent.putExtra("initPos", pos);
        intent.putExtra("editable", editable);
        intent.putParcelableArrayListExtra("sourceList", (ArrayList<? extends Parcelable>) source);
        activity.startActivityForResult(intent, LOOK_UP);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            exit();
        } else if (id == R.id.iv_delete) {
            lookUpAdapter.deleteSnapPicture();
        }
    }

    private void exit(){
        // When not editable no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (editable){
            if (hasChanged){
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("sourceList",
                        (ArrayList<? extends Parcelable>) lookUpAdapter.getContent());
                setResult(RESULT_OK, intent);
            }else{
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    class LookUpAdapter extends PagerAdapter{

        /**
         * The same list object the intent delivered; deletions change it in place and getContent
         * returns it in exit.
         */
        List<PictureWall.Source> sourceList;
        ViewPager lookupPager;

        LookUpAdapter(ViewPager lookupPager, List<PictureWall.Source> sourceList){
            this.lookupPager = lookupPager;
            this.sourceList = sourceList;
        }

        List<PictureWall.Source> getContent(){
            return sourceList;
        }

        /**
         * Example: with one picture left, removing it empties the list, and exit sends RESULT_OK
         * with an empty list because hasChanged is already true.
         */
        void deleteSnapPicture(){
            hasChanged = true;
            int position = lookupPager.getCurrentItem();
            if (position != -1){
                sourceList.remove(position);
                if (sourceList.size() == 0){
                    exit();
                }else {
                    // Together with getItemPosition returning POSITION_NONE, this makes the pager
                    // drop and rebuild every page, so pages after the removed one show their new
                    // positions.
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getCount() {
            return sourceList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.layout_lookup_picture, container, false);
            // The inflated layout's root must itself be an AppCompatImageView, since the item view
            // is cast to it.
            AppCompatImageView imageView = (AppCompatImageView) itemView;
            PictureWall.Source source = sourceList.get(position);
            // Type 1 loads by resource id, 2 by path string, 3 as a File built from the path; any
            // other type leaves the image empty.
            switch (source.getType()){
                case 1:
                    Glide.with(LookUpPictureActivity.this).load(source.getResId()).into(imageView);
                    break;
                case 2:
                    Glide.with(LookUpPictureActivity.this).load(source.getPath()).into(imageView);
                    break;
                case 3:
                    Glide.with(LookUpPictureActivity.this).load(new File(source.getPath())).into(imageView);
                    break;
            }
            container.addView(itemView);

            // The page view itself serves as the page key, which is why isViewFromObject compares
            // by identity and destroyItem removes it as a View.
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
