/*
 * Holds one installed app's label, icon, uid and package name, loaded from PackageManager when it
 * is built, plus a proxy flag that can be changed later. compareTo orders apps by that flag alone.
 */
package com.ixletro.app.connect.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class ProxyApp implements Comparable<ProxyApp> {
    private CharSequence name;
    private String packageName;
    private Drawable icon;
    private int uid;
    private boolean proxy = false;

    /**
     * The label and icon are loaded here, so each instance costs PackageManager lookups.
     * packageName comes from the caller, not from app.
     */
    public ProxyApp(PackageManager pm, ApplicationInfo app, String packageName) {
        this.name = app.loadLabel(pm);
        this.icon = app.loadIcon(pm);
        this.uid = app.uid;
        this.packageName = packageName;
    }

    public CharSequence getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getUid() {
        return uid;
    }

    public boolean getProxy() {
        return proxy;
    }

    public void setProxy(boolean proxy) {
        this.proxy = proxy;
    }

    @Override
    public int compareTo(ProxyApp o) {
        // A null argument compares as -1, placing this ahead of it. Example: sorting [B off, A on,
        // C off] puts A first; B and C compare as 0, so a stable sort such as Collections.sort
        // keeps them in their old order.
        if (o == null)
            return -1;
        if (this.proxy && o.proxy) {
            return 0;
        }
        if (this.proxy) {
            return -1;
        }
        if (o.proxy) {
            return 1;
        }
        return 0;
    }
}
