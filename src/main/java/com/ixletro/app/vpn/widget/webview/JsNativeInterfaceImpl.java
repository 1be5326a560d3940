/*
 * Object exposed to page JavaScript as androidEvent. jsCallback turns a type string into an
 * action. "close" finishes the hosting Activity. "alipay" opens an alipays: link that carries the
 * data as the encoded qrcode parameter. "wechat" launches a fixed external launcher activity.
 * "crisp" finishes the Activity only when data is "close". Any other type maps to -1 and does
 * nothing.
 */
package com.ixletro.app.vpn.widget.webview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class JsNativeInterfaceImpl {
    private Context context;

    JsNativeInterfaceImpl(Context context) {
        this.context = context;
    }

    /**
     * The JavascriptInterface annotation is what makes this method callable from page script on
     * API 17 and later. The WebView invokes it on its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void jsCallback(String type, String data) {
        // The type string is first mapped to an int code; unknown strings become -1, which matches
        // no case in the second switch.
        int typeInt = 0;
        switch(type){
            case "close":
                typeInt = 0;
                break;
            case "wechat":
                typeInt = 2;
                break;
            case "crisp":
                typeInt = 3;
                break;
            case "alipay":
                typeInt = 1;
                break;
            default:
                typeInt = -1;
                break;
        }
        switch (typeInt){
            case 0:
                // Finishing needs an Activity; with any other kind of context the close request is
                // ignored.
                if(context instanceof Activity)((Activity)context).finish();
                break;
            case 1:
                // Uri.encode keeps characters such as '&' and '=' inside the qrcode value, so
                // "a&b" becomes "a%26b" and does not start a new query parameter.
                String alipayUrl = "alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(data);
                Intent scanIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl));
                // FLAG_ACTIVITY_NEW_TASK is required because the stored context may not be an
                // Activity.
                scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(scanIntent);
                break;
            case 2:
                // A failed launch, for example when the target app is not installed, is printed
                // and swallowed.
                try{
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                // Only the data value "close" has an effect; any other value is ignored.
                switch (data){
                    case "close":
                        if(context instanceof Activity)((Activity)context).finish();
                        break;
                }
                break;
        }

    }
}
