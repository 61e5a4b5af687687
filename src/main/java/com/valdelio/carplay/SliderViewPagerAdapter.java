/*
 * Feeds the onboarding ViewPager from three parallel resource-id arrays indexed by page position.
 * Each page inflates the shared slider layout, fills its image, title and text from that index,
 * and is added to and removed from the container when the pager asks.
 */
package com.valdelio.carplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The four onboarding pages of SliderActivity, each an image, a title and a short text.
 */
public class SliderViewPagerAdapter extends PagerAdapter {

    Context context;
    /**
     * The three arrays must keep the same length and order; getCount reads titles alone, so a
     * shorter images or texts array would throw ArrayIndexOutOfBoundsException in instantiateItem.
     */
    int[] images = {R.drawable.slide1, R.drawable.slide2, R.drawable.slide3, R.drawable.slide4};
    int[] titles = {R.string.slide_title_1, R.string.slide_title_2, R.string.slide_title_3,
            R.string.slide_title_4};
    int[] texts = {R.string.slide_text_1, R.string.slide_text_2, R.string.slide_text_3,
            R.string.slide_text_4};

    public SliderViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the page view itself as the page's key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.slider_layout, container, false);
        ((ImageView) view.findViewById(R.id.sliderImage)).setImageResource(images[position]);
        ((TextView) view.findViewById(R.id.sliderTitle)).setText(titles[position]);
        ((TextView) view.findViewById(R.id.sliderText)).setText(texts[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
