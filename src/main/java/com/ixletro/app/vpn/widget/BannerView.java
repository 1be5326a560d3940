/*
 * Shows a swipeable carousel of Tag2 images with an optional dot indicator. Each setBannerData
 * call discards the previous ConvenientBanner, builds a new one and stores the list in
 * bannerItems. The click and page-selection callbacks index into that list before notifying the
 * listeners and the indicator. BannerHolder treats getColor as the image path. With FIT_XY it
 * loads a full-size bitmap on a background thread; otherwise ImageLoader loads it with center
 * crop. scaleType and showIndicator are read only at bind or build time.
 */
package com.ixletro.app.vpn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixletro.app.R;
import com.ixletro.app.BaseViewHolder;
import com.ixletro.app.OnPageChangeListener;
import com.ixletro.app.CollectionUtils2;
import com.ixletro.app.ImageLoader;
import com.ixletro.app.ViewHolderFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import com.ixletro.app.presentation.bean.general.Tag2;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class BannerView extends FrameLayout {

    ConvenientBanner<Tag2> banner;
    CircleIndicator indicator;

    private ViewPager.SimpleOnPageChangeListener pageChangeListener;
    private List<Tag2> bannerItems;
    private OnItemClickListener itemClickListener;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private boolean showIndicator = true;
    private boolean showDefaultBackground = true;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run before this body, so showDefaultBackground is still true here and
        // the loading placeholder drawable is set at construction.
        if (showDefaultBackground) {
            setBackgroundResource(R.drawable.draw_loading_image);
        }
    }

    public void setOnPageChangeListener(ViewPager.SimpleOnPageChangeListener l) {
        pageChangeListener = l;
    }

    protected void updateIndicator(int position) {
        if (indicator != null) {
            indicator.animatePageSelected(position);
        }
    }

    /**
     * Wraps each string in a Tag2 through setColor, the field BannerHolder reads as the image
     * path; an empty list returns early and leaves any current banner untouched.
     */
    public void setBannerImageList(List<String> bannerList) {
        if (CollectionUtils2.isEmpty(bannerList)) {
            return;
        }

        List<Tag2> bannerItems = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            Tag2 item = new Tag2();
            item.setColor(bannerList.get(i));
            bannerItems.add(item);
        }

        setBannerList(bannerItems);
    }

    public void setBannerList(List<Tag2> bannerList) {
        setBannerData(bannerList, true);
    }

    /**
     * bannerList must be non-null because its size is read below; that size and autoPlay decide
     * whether auto-play starts and whether dots appear.
     */
    public void setBannerData(List<Tag2> bannerList, boolean autoPlay) {
        // Removing the old banner first keeps repeated calls from stacking carousels on top of
        // each other.
        if (banner != null) {
            removeView(banner);
        }

        bannerItems = bannerList;

        addView(banner = new ConvenientBanner(getContext()), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        banner.findViewById(com.bigkoo.convenientbanner.O000000o.O000000o_2.loPageTurningPoint)
                .setBackgroundColor(Color.TRANSPARENT);
        // The factory inflates R.layout.item_banner for each page and wraps it in a BannerHolder,
        // which binds the Tag2 items.
        banner.O000000o(new ViewHolderFactory() {
            @Override
            public BaseViewHolder createViewHolder(View itemView) {
                return new BannerHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, bannerList);

        // Page clicks arrive as an index and are resolved against bannerItems in onBannerClicked.
        banner.O000000o((index) -> onBannerClicked(index));
        banner.O000000o(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // not used
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // not used
            }

            @Override
            public void onPageSelected(int position) {
                // Positions at or past the list size are ignored instead of throwing
                // IndexOutOfBoundsException; otherwise the page listener hears the position first,
                // then the indicator animates to it.
                if (bannerItems != null && bannerItems.size() > position) {
                    Tag2 item = bannerItems.get(position);
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(position);
                    }
                    updateIndicator(position);
                }
            }
        });

        // Exactly one item runs the single-item calls and drops any indicator. Zero items, or
        // several with autoPlay false, change nothing more and keep any existing indicator.
        // Several with autoPlay true take the else branch, so 3 items there get a 3-dot indicator
        // when showIndicator is set.
        if (bannerList.size() <= 1 || !autoPlay) {
            if (bannerList.size() == 1) {
                banner.O000000o(false);
                banner.O00000Oo();
                if (indicator != null) {
                    removeView(indicator);
                }
            }
        } else {
            banner.O000000o(true);
            if (showIndicator) {
                // Removing the previous indicator before creating a new one keeps a single
                // indicator attached across repeated calls.
                if (indicator != null) {
                    removeView(indicator);
                }
                indicator = new CircleIndicator(getContext());
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        getContext().getResources().getDimensionPixelOffset(R.dimen.size_15));
                params.gravity = Gravity.BOTTOM | Gravity.END;
                params.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.sizeMarginSmall);
                params.bottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.size_10);
                addView(indicator, params);
                // One dot per stored item, with position 0 shown as selected.
                indicator.createIndicators(bannerItems.size(), 0);
            } else {
                if (indicator != null) {
                    removeView(indicator);
                }
            }

            banner.O000000o(5000L);
        }
    }

    /**
     * Ignores indices outside the list and otherwise gives the listener both the index and the
     * Tag2 at it; with no listener set a click does nothing.
     */
    private void onBannerClicked(int index) {
        if (bannerItems != null && bannerItems.size() > index) {
            Tag2 item = bannerItems.get(index);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(index, item);
            }
        }
    }

    /**
     * Read in BannerHolder.bindData, so a change affects only pages bound afterwards; FIT_XY
     * chooses the bitmap path and every other value falls back to CENTER_CROP.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Read only when setBannerData auto-plays several items, so it must be set before the data is.
     */
    public void setShowIncident(boolean showIncident) {
        this.showIndicator = showIncident;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setShowDefaultBackground(boolean showDefaultBackground) {
        this.showDefaultBackground = showDefaultBackground;
    }

    /**
     * Inner rather than static so it can read the outer scaleType and context while binding each
     * page.
     */
    public class BannerHolder extends BaseViewHolder<Tag2> {

        private ImageView image;
        private TextView title;
        private TextView desc;
        private Subscription loadSubscription;

        BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindViews(View itemView) {
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.textTitle);
            desc = itemView.findViewById(R.id.textDesc);
        }

        @Override
        public void bindData(Tag2 data) {
            String path = "";
            if (!TextUtils.isEmpty(data.getColor())) {
                path = data.getColor();
            }
            // A recycled holder may still have a load running for its previous item; unsubscribing
            // keeps that bitmap from replacing the new one.
            if (loadSubscription != null) {
                loadSubscription.unsubscribe();
                loadSubscription = null;
            }
            if (scaleType == ImageView.ScaleType.FIT_XY) {
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                String finalPath = path;
                // Load the full-size bitmap off the main thread, then show it on the main thread
                loadSubscription = Observable.create((Observable.OnSubscribe<Object>) (emitter) -> {
                    loadBitmap(finalPath, emitter);
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((bitmap) -> {
                    setBitmap((Bitmap) bitmap);
                }, (throwable) -> {
                    // already logged in loadBitmap
                });
            } else {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(BannerView.this.getContext(), image, path);
            }

            title.setText(data.getValue());
            desc.setText(data.getIcon());
        }

        /**
         * Integer.MIN_VALUE for both sides is Glide's original-size marker, and get() blocks until
         * the bitmap is ready or the load fails, with failure reported through onError.
         */
        private void loadBitmap(String s, Subscriber emitter) {
            try {
                emitter.onNext(Glide.with(BannerView.this.getContext()).asBitmap().load(s)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }

        /**
         * Runs on the main thread because the subscription observes on
         * AndroidSchedulers.mainThread().
         */
        private void setBitmap(Bitmap data) {
            image.setImageBitmap(data);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int index, Tag2 item);
    }
}
