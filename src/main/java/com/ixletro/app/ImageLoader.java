package com.ixletro.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.bitmap.O000O00o;
import com.bumptech.glide.load.resource.bitmap.O00oOoOo;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.widget.glide.CircleBitmapTransform;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ImageLoader {



    public static void load(Context context, ImageView imageView, String url) {
        // The same drawable serves as both the loading and the error placeholder.
        loadWithPlaceholders(context, imageView, url, R.drawable.draw_loading_image, R.drawable.draw_loading_image);
    }

    public static void loadWithPlaceholders(Context context, ImageView imageView, String url,
                                            int placeholderRes, int errorPlaceholderRes) {
        // Loads are silently skipped for a null context or a finishing or destroyed activity. The
        // ImageView keeps whatever it showed before.
        if (isContextAlive(context)) {
            o0000O00.O00000Oo(context)
                    .O000000o(url)
                    .O000000o(placeholderRes)
                    .O00000Oo(errorPlaceholderRes)
                    .O000000o(createCircleTransform(context))
                    .O000000o(imageView);
        }
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        if (isContextAlive(context)) {
            // Any exception while building the request is printed and swallowed, leaving the
            // ImageView unchanged.
            try {
                o0000O00.O00000Oo(context)
                        .O000000o(url)
                        .O000000o(R.drawable.draw_loading_avatar_default)
                        .O00000Oo(R.drawable.draw_loading_avatar_default)
                        .O000000o(
                                createCircleTransform(context),
                                new CircleBitmapTransform(getRequestManager(context))
                        )
                        .O000000o(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadUserAvatar(Context context, ImageView imageView){
        // getMeasuredWidth is 0 before the view has been measured, which yields size=0. Any
        // non-200 response counts as "no image", so the query asks for 404 instead of a default
        // picture.
        final String gravatarTemplate = "https://www.gravatar.com/avatar/%s?d=404&size=" + imageView.getMeasuredWidth();
        String temporaryAvatar = null;

        // A previously confirmed URL (stored at setBackupAvatar below) skips the network probe
        // entirely.
        if (!TextUtils.isEmpty(UserManager.obtainInstance().getBackupAvatar())){
            loadAvatar(context, imageView, UserManager.obtainInstance().getBackupAvatar());
            return;
        }

        // Precedence is the email first, then the username, then the platform account. The last
        // two are used only when they look like an email.
        if (!TextUtils.isEmpty(UserManager.obtainInstance().getEmail())){
            temporaryAvatar = String.format(gravatarTemplate, HashUtils.hash(UserManager.obtainInstance().getEmail()));
        }else if (RegexUtils.isEmail(UserManager.obtainInstance().getUsername())){
            temporaryAvatar = String.format(gravatarTemplate, HashUtils.hash(UserManager.obtainInstance().getUsername()));
        }else if (RegexUtils.isEmail(UserManager.obtainInstance().getPlatformAccount())){
            temporaryAvatar = String.format(gravatarTemplate, HashUtils.hash(UserManager.obtainInstance().getPlatformAccount()));
        }

        // With no email-like identifier, the account avatar loads directly without a probe.
        if (TextUtils.isEmpty(temporaryAvatar)){
            loadAvatar(context, imageView, UserManager.obtainInstance().getAvatar());
            return;
        }

        // The lambda below needs an effectively final copy.
        final String finalTemporaryAvatar = temporaryAvatar;
        // Probe the gravatar URL first; fall back to the account avatar when it is missing
        deu.O000000o((deu.O000000o<Object>) subscriber -> {

                try {
                    URL url = new URL(finalTemporaryAvatar);
                    HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                    // A non-200 status is reported as an error, so the error handler loads the
                    // account avatar. The NullPointerException only carries that signal.
                    if (con.getResponseCode() != 200){
                        subscriber.O000000o(new NullPointerException(""));
                    }else{
                        subscriber.O000000o("");
                        subscriber.ae_();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.O000000o(e);
                }
        })
                .O000000o(dfe.O000000o())
                .O00000Oo(dip.O00000oO())
                .O000000o(object -> {
                            // Caching the URL means later calls take the early return above.
                            UserManager.obtainInstance().setBackupAvatar(finalTemporaryAvatar);
                            loadAvatar(context, imageView, finalTemporaryAvatar);
                        },
                        th -> loadAvatar(context, imageView, UserManager.obtainInstance().getAvatar()));
    }

    public static void loadCircle(Context context, ImageView imageView, String url) {
        if (isContextAlive(context)) {
            o0000O00.O00000Oo(context)
                    .O000000o(url)
                    .O000000o(R.drawable.draw_loading_image_circle)
                    .O00000Oo(R.drawable.draw_loading_image_circle)
                    .O000000o(
                            createCircleTransform(context),
                            new O00oOoOo()
                    )
                    .O000000o(imageView);
        }
    }

    /**
     * A new transform instance is created for every request.
     */
    private static O000O00o createCircleTransform(Context context) {
        return new O000O00o();
    }

    /**
     * Contexts that are not activities (application, service) always count as alive.
     */
    private static boolean isContextAlive(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static oOo00OO0 getRequestManager(Context context) {
        return o0000O00.O000000o(context).O000000o();
    }

    /**
     * The model is cast to ImageView, so this listener only works on requests whose model is the
     * ImageView itself; any other model throws ClassCastException.
     */
    static NoOpRequestListener<Drawable> drawableListener = new NoOpRequestListener<Drawable>() {
        @Override
        public boolean O000000o(Drawable resource, Object model, oOOo0000<Drawable> target, DataSource
                dataSource, boolean isFirstResource) {
            ((ImageView) model).setBackgroundResource(R.drawable.transparent);
            return super.O000000o(resource, model, target, dataSource, isFirstResource);
        }
    };

    /**
     * Both callbacks only return false and have no other effect.
     */
    static class NoOpRequestListener<R> implements oOO0OO0O<R> {
        @Override
        public boolean O000000o(oO0Ooooo e, Object model, oOOo0000<R> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean O000000o(R resource, Object model, oOOo0000<R> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }
}
