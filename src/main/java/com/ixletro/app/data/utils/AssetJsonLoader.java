/*
 * Reads a JSON list from the app's bundled assets and wraps it in an RxJava Observable. The file
 * is opened and parsed right away when loadAssetList is called, not when a subscriber subscribes.
 */
package com.ixletro.app.data.utils;

import com.ixletro.app.AppKeeper;
import com.ixletro.app.JsonUtils;
import rx.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AssetJsonLoader {
    /**
     * 解析Asset文件夹里面的列表文件
     */
    public static <T> Observable<List<T>> loadAssetList(String fileName, Class<T> clazz) {
        // An IOException from open() or readList() prints a stack trace and returns
        // Observable.empty(), so subscribers get completion with no list instead of an error.
        try {
            final InputStream stream = AppKeeper.getInstance().getContext().getAssets().open(fileName);
            final List<T> list = JsonUtils.readList(stream, clazz);
            // Observable.just holds the already parsed list and gives that same list to every
            // subscriber.
            return Observable.just(list);
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.empty();
        }
    }
}
