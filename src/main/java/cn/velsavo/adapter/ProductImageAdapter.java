/*
 * Backs a ViewPager with one inflated image page for each entry of images, loaded through Picasso.
 * Each page's root view is both what instantiateItem adds to the container and the key object the
 * pager keeps. So isViewFromObject compares by identity and destroyItem removes that same view.
 */
package cn.velsavo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.velsavo.R;

import com.squareup.picasso.Picasso;

/**
 * Image pager with one page per URL in images.
 */
public class ProductImageAdapter extends PagerAdapter {

    private Context context;

    private String[] images;

    public ProductImageAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent so that it can be added to container explicitly below.
        View view = View.inflate(context, R.layout.item_goods_image, null);
        ImageView imageView = view.findViewById(R.id.item_goods_image_iv);
        Picasso.get().load(images[position]).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override

    public int getCount() {
        // The page count follows the array's length, so a null array throws here.
        return images.length;
    }

    public interface OnClickListener {
        void onImageLeftClick(int index);
        void onImageRightClick(int index);
        void onImageBottomClick(int index);
    }

    private OnClickListener mClickListerner;

    public void setOnClickListener(OnClickListener clickListerner) {
        this.mClickListerner = clickListerner;
    }
}
