/*
 * Loads remote images into ImageView widgets through Glide, with placeholder drawables and
 * transforms chosen per method. Each Glide request is gated by isContextAlive, which skips loads
 * for a null context or a finishing or destroyed Activity. loadUserAvatar picks a URL from
 * UserManager in order: a saved backup avatar, then a gravatar address hashed with MD5 from the
 * first usable email field, then the account avatar. The gravatar address is probed over HTTPS on
 * an IO thread, and success is remembered through setBackupAvatar. The listener classes return
 * false so Glide keeps its default handling.
 */
package com.ixletro.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.widget.glide.CircleBitmapTransform;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import rx.Observable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageLoader {



    public static void load(Context context, ImageView imageView, String url) {
        // The same drawable serves the loading and error states, and the request also gets a
        // CenterCrop transform.
        loadWithPlaceholders(context, imageView, url, R.drawable.draw_loading_image, R.drawable.draw_loading_image);
    }

    public static void loadWithPlaceholders(Context context, ImageView imageView, String url,
                                            int placeholderRes, int errorPlaceholderRes) {
        // Glide.with throws for a destroyed Activity, so this guard must come first. When it
        // fails, the view is left unchanged.
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeholderRes)
                    .error(errorPlaceholderRes)
                    .transform(createCircleTransform(context))
                    .into(imageView);
        }
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        if (isContextAlive(context)) {
            // Exceptions while building or starting the request are printed and dropped, so a
            // failed avatar load never reaches the caller.
            try {
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.draw_loading_avatar_default)
                        .error(R.drawable.draw_loading_avatar_default)
                        .transform(
                                createCircleTransform(context),
                                new CircleBitmapTransform(getRequestManager(context))
                        )
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadUserAvatar(Context context, ImageView imageView){
        // The size is the view's measured width, which is 0 before layout. The d=404 parameter
        // makes the service answer 404 when no image exists for the hash, which the probe below
        // treats as missing.
        final String gravatarTemplate = "https://www.gravatar.com/avatar/%s?d=404&size=" + imageView.getMeasuredWidth();
        String temporaryAvatar = null;

        // A saved backup avatar short-circuits everything, skipping both the hash and the network
        // probe.
        if (!TextUtils.isEmpty(UserManager.obtainInstance().getBackupAvatar())){
            loadAvatar(context, imageView, UserManager.obtainInstance().getBackupAvatar());
            return;
        }

        if (!TextUtils.isEmpty(UserManager.obtainInstance().getEmail())){
            temporaryAvatar = String.format(gravatarTemplate, Md5Util.md5(UserManager.obtainInstance().getEmail()));
        }else if (CollectionUtils2.isValidEmail(UserManager.obtainInstance().getUsername())){
            temporaryAvatar = String.format(gravatarTemplate, Md5Util.md5(UserManager.obtainInstance().getUsername()));
        }else if (CollectionUtils2.isValidEmail(UserManager.obtainInstance().getPlatformAccount())){
            temporaryAvatar = String.format(gravatarTemplate, Md5Util.md5(UserManager.obtainInstance().getPlatformAccount()));
        }

        // With no candidate, the account avatar is loaded directly and no probe is made.
        if (TextUtils.isEmpty(temporaryAvatar)){
            loadAvatar(context, imageView, UserManager.obtainInstance().getAvatar());
            return;
        }

        // A final copy is needed because temporaryAvatar is reassigned above and the lambdas below
        // must capture an effectively final variable.
        final String finalTemporaryAvatar = temporaryAvatar;
        // Probe the gravatar URL first; fall back to the account avatar when it is missing
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {

                HttpsURLConnection con = null;
                try {
                    URL url = new URL(finalTemporaryAvatar);
                    con = (HttpsURLConnection) url.openConnection();
                    // Only status 200 counts as found. Any other code, including the 404 requested
                    // by d=404, takes the error path.
                    if (con.getResponseCode() != 200){
                        subscriber.onError(new NullPointerException(""));
                    }else{
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // The connection is closed on every path, including after an IOException.
                    if (con != null) {
                        con.disconnect();
                    }
                }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object -> {
                            // The URL is saved before loading so that later calls take the backup
                            // shortcut. Both handlers go through loadAvatar, whose liveness check
                            // covers an Activity closed while the probe ran.
                            UserManager.obtainInstance().setBackupAvatar(finalTemporaryAvatar);
                            loadAvatar(context, imageView, finalTemporaryAvatar);
                        },
                        th -> loadAvatar(context, imageView, UserManager.obtainInstance().getAvatar()));
    }

    public static void loadCircle(Context context, ImageView imageView, String url) {
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.draw_loading_image_circle)
                    .error(R.drawable.draw_loading_image_circle)
                    .transform(
                            createCircleTransform(context),
                            new CircleCrop()
                    )
                    .into(imageView);
        }
    }

    /**
     * Returns a new CenterCrop on each call. Round output comes from the second transform that
     * callers add.
     */
    private static CenterCrop createCircleTransform(Context context) {
        return new CenterCrop();
    }

    private static boolean isContextAlive(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any non-Activity context, such as the application context, passes the check.
        return true;
    }

    private static BitmapPool getRequestManager(Context context) {
        return Glide.get(context).getBitmapPool();
    }

    static NoOpRequestListener<Drawable> drawableListener = new NoOpRequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                dataSource, boolean isFirstResource) {
            ((ImageView) model).setBackgroundResource(R.drawable.transparent);
            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
    };

    /**
     * Returning false from both callbacks tells Glide the event was not consumed, so it still sets
     * the resource or error drawable on the target.
     */
    static class NoOpRequestListener<R> implements RequestListener<R> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }
}
