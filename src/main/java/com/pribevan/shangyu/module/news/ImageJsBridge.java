/*
 * Exposes a JavaScript-callable method that turns a tapped image URL and a delimited list of all
 * image URLs into a list and a start index, then routes to the image viewer screen with both.
 */
package com.pribevan.shangyu.module.news;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.pribevan.shangyu.utils.Router;

import java.util.ArrayList;
import java.util.Arrays;

public class ImageJsBridge {
    Context context;

    public ImageJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String url, String allUrls) {
        // A null list yields just the tapped URL; otherwise the first "HEADER:" is stripped and
        // the rest is split on "@:@", so "HEADER:a@:@b" becomes [a, b].
        String[] imgArray = allUrls == null ? new String[]{url} : allUrls.replaceFirst("HEADER:", "").split("@:@");
        ArrayList<String> imgList = new ArrayList<>(Arrays.asList(imgArray));
        // Gives -1 if the tapped URL is not in the list.
        int index = imgList.indexOf(url);
        Router.getInstance().build("/NewsDetailImageActivity/NewsDetailImageActivity").withStringArrayList(Router.EXTRA_BEAN, imgList).withInt(Router.EXTRA_INDEX, index).navigation();
    }

}
