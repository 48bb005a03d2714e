package com.ralrevex.imagepreview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralrevex.kxqd.R;

import java.util.ArrayList;

/**
 * Full-screen viewer of a list of images (URLs or file paths), one per page, opened at a given
 * page. A tap on an image closes it. Started with the extras
 * of {@link #setBundle(int, ArrayList, int)}.
 */
public class ImagePreviewAndEditActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGES = "extra_images";
    private static final String EXTRA_POSITION = "extra_position";

    private ArrayList<String> images;

    /**
     * Extras that start this screen.
     *
     * @param type     display mode; 2 shows the images for viewing, the only mode the app opens
     * @param images   image URLs or file paths
     * @param position index of the image shown first
     */
    public static Bundle setBundle(int type, ArrayList<String> images, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(EXTRA_IMAGES, images);
        bundle.putInt(EXTRA_POSITION, position);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview_activity);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }

        ViewPager pager = findViewById(R.id.image_preview_pager);
        pager.setAdapter(new ImagePagerAdapter());
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position, false);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(ImagePreviewAndEditActivity.this).load(images.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
