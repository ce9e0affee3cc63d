/*
 * Keeps the whiteboard's page counter and inserts batches of document pages, each with a
 * background image, by calling the board's JS API and chaining work through the async result
 * callbacks. A batch starts in addScenesSyncWithBackgroundUrls. It reads the current scene index,
 * places the URLs after it in the per-scene URL list, and then alternates addScene with
 * addBackgroundImage. Each next page waits until the public addSceneForSeriesBackground(url)
 * reports a background matching focusingUrl. updatePageInfo first gets the scene count, re-queried
 * after a delay when sceneCountChanged is set, then the current index, and renders them. map()
 * swaps an image URL for a refreshed one that has the same query-less root.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.IReset;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.whiteboard.InvokeAPIResultListener;
import com.aliyun.whiteboard.api.AddBackgroundImageInterceptor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageArranger implements IJSApi, IReset, IDestroyable, AddBackgroundImageInterceptor.IUrlMapper {

    /**
     * Renders the current page and then the total, e.g. "3/10".
     */
    private static final String PAGE_INFO_FORMAT = "%d/%d";
    /**
     * Held weakly and replaceable through updateJSInvokerRef; every JS call goes through this
     * reference.
     */
    private Reference<IJSApiInvoke> jsInvokerRef;
    public static final String TAG = "PageArranger";

    private Reference<View> loadingCurtainRef;

    private Reference<TextView> pageInfoRef;
    /**
     * 1-based: the board's 0-based scene index plus one.
     */
    private int currentPageNumber;
    public int getCurrentPageNumber() {
        return currentPageNumber;
    }
    public int getTotalPageCount() {
        return totalPageCount;
    }

    /**
     * 0-based index of the scene that was current when a batch started; the batch is placed after
     * it and ends by jumping to index + 1.
     */
    private int focusingSceneIndexWhileAddingDocument;
    private int totalPageCount;
    /**
     * While true, updatePageInfo re-queries the count from the board; only reset sets it back to
     * false.
     */
    private boolean sceneCountChanged;
    //批量添加页面时，需要记录当前是第几个页面
    private int addedSceneCount;
    /**
     * Last positive count from the board; 0 means the placeholder list has not been filled yet.
     */
    private int sceneCount;
    private List<String> urlList;
    /**
     * Keyed by the hashCode of the query-less URL, so a later URL with the same root replaces an
     * earlier one.
     */
    private HashMap<Integer, String> refreshingUrlMap = new HashMap<>();
    /**
     * One entry per scene, with "" for scenes that have no document URL.
     */
    private final List<String> fullUrlListWithEmptyHolder = new ArrayList<>();
    /**
     * Two URLs that differ only in their query share a key, so the last one passed here is the one
     * map() returns for either.
     */
    public void refreshDocUrlList(List<String> urls) {
        if (Utils.isEmpty(urls)) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                String key = intoUrlRootPath(url);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                int hash = key.hashCode();
                refreshingUrlMap.put(hash, url);
            }
        }
    }

    /**
     * Drops only the query; if parsing throws, the input comes back unchanged.
     */
    private String intoUrlRootPath(String url) {
        String key = url;
        try {
            key = Uri.parse(url).buildUpon().clearQuery().build().toString();
        } catch (Throwable ignore) {
        }
        return key;
    }

    /**
     * Appends count empty strings to the end of the list.
     */
    private void fillUrlContainerWithEmptyHolder(Integer count) {
        String[] emptyHolder = new String[count];
        Arrays.fill(emptyHolder, "");
        fullUrlListWithEmptyHolder.addAll(Arrays.asList(emptyHolder));
    }

    public PageArranger(Context context, IJSApiInvoke jsApiInvoker) {
        this.context = context;
        this.jsInvokerRef = new WeakReference<>(jsApiInvoker);
    }

    public void errorArouse() {
        reset();
    }

    public void updateJSInvokerRef(IJSApiInvoke jsApiInvoker) {
        jsInvokerRef = new WeakReference<>(jsApiInvoker);
    }

    // ############QUERY API Start
    public void queryCurrentSceneIndex(@Nullable Callback<Integer> callback) {
        queryIntWithAPI("getCurrentSceneIndex", callback);
    }

    public void querySceneCount(@Nullable Callback<Integer> callback) {
        queryIntWithAPI("getScenesCount", callback);
    }

    //从0开始的页面数
    public void queryIntWithAPI(String apiKey, @Nullable Callback<Integer> callback) {
        JSApiHelper.invokeWhiteBoardAPI(jsInvokerRef, apiKey,
                null,
                new InvokeAPIResultListener() {
                    @Override
                    public void onAPIResult(String s) {
                        Logger.i(TAG, apiKey + "queryCurrentSceneIndex: " + s);
                        int index = JSSdkUtil.parseIntWithResult(s);
                        if (index >= 0) {
                            Utils.callSuccess(callback, index);
                        } else {
                            String err = apiKey + " parsing error, index = " + index;
                            Utils.callError(callback, err);
                        }
                    }
                });
    }

    // ############QUERY API End
    private Context context;

    /**
     * Forces a fresh count query on the first display.
     */
    public void onBoardCreated() {
        //进来时，强制更新一次
        setSceneCountChanged(true);
        updatePageInfo();
    }

    // 与当前等待的url匹配时，继续添加下一页
    public void addSceneForSeriesBackground(@NonNull String url) {
        Logger.i(TAG, "addSceneForSeriesBackground: " + url);
        // Matches by containment because focusingUrl holds the query-less root; while focusingUrl
        // is empty, no report continues the chain.
        if (Utils.noneEmpty(url, focusingUrl) && url.contains(focusingUrl)) {
            addSceneForSeriesBackground();
        }
    }

    private long addStartTime;
    private String focusingUrl;

    //递归添加批量的url，
    public void addScenesSyncWithBackgroundUrls(List<String> urls) {
        if (Utils.isEmpty(urls)) {
            Logger.i(TAG, "addBackgroundImage: end: empty list");
            return;
        }
        sceneCountChanged = true;
        urlList = urls;
        addedSceneCount = 0;
        focusingUrl = "";
        //获取当前页，并且在后面一一插入
        queryCurrentSceneIndex(new Callback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                Logger.e(TAG, "queryCurrentSceneIndex onSuccess: data = " + data );
                // The index must fall inside the placeholder list, so the list must already have
                // been filled from a count query.
                if (data == null || Utils.isIndexOutOfRange(data, fullUrlListWithEmptyHolder)) {
                    Logger.e(TAG, "queryCurrentSceneIndex onSuccess: isIndexOutOfRange = " + data );
                    return;
                }

                CommonUtil.showToast(context, "loading...");
                ViewUtil.setVisible(Utils.getRef(loadingCurtainRef));
                // Example: with the current index 4 and 3 URLs, the URLs go into the list from
                // position 5, and the chain ends with gotoScene(5).
                focusingSceneIndexWhileAddingDocument = data;
                // 填充占位元素
                Utils.insertOrAppend(data + 1, fullUrlListWithEmptyHolder, urls);
                addStartTime = System.currentTimeMillis();
                addSceneForSeriesBackground();
            }

            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "queryCurrentSceneIndex onError: errorMsg = " + errorMsg );
            }
        });
        updatePageInfo();
    }

    /**
     * 递归添加对应的url
     */
    private void addSceneForSeriesBackground() {
        Logger.i(TAG, "addSceneForSeriesBackground");
        // 判断结束标志
        if (addedSceneCount == urlList.size()) {
            Logger.i(TAG, "addSceneForSeriesBackground: end");
            CommonUtil.showDebugToast(context, "addFinish, take time(s):" + (System.currentTimeMillis() - addStartTime) / 1000f);
            gotoScene(focusingSceneIndexWhileAddingDocument + 1);
            ViewUtil.setGone(Utils.getRef(loadingCurtainRef));
            return;
        }

        invokeAddScene(new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                // 添加页面成功后，就给页面设置背景地址
                String url = Utils.getValid(urlList, addedSceneCount++);
                if (TextUtils.isEmpty(url)) {
                    // 空地址不会有背景回调，直接继续添加下一页
                    addSceneForSeriesBackground();
                    return;
                }

                String intoUrl = intoUrlRootPath(url);
                Logger.i(TAG, "onAPIResult: WB_API_ADD_ADD_SCENE, toAddSceneCount=" +
                        addedSceneCount + ", url= " + url +  ", intoUrl= " + intoUrl + ", s=  " + s);
                focusingUrl = intoUrl;
                // The tag uses the already incremented count, so the first URL gets
                // "1-addBackgroundImage-tag".
                setBackgroundImageWithJSAPI(url, addedSceneCount + "-addBackgroundImage-tag");
            }
        });
    }

    private void invokeAddScene(InvokeAPIResultListener callback) {
        JSApiHelper.invokeWhiteBoardAPI(jsInvokerRef, "addScene", null, callback);
    }

    // 点击事件
    public void addSceneClicked() {
        setSceneCountChanged(true);

        invokeAddScene(new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                queryCurrentSceneIndex(new Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        Logger.e(TAG, "addSceneClicked onSuccess: data = " + data );
                        Utils.insertOrAppend(data, fullUrlListWithEmptyHolder, "");
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Logger.e(TAG, "addSceneClicked onError: errorMsg = " + errorMsg);
                    }
                });
            }
        });
        updatePageInfo();
    }

    @Override
    public void reset() {
        focusingSceneIndexWhileAddingDocument = 0;
        addedSceneCount = 0;
        focusingUrl = "";
        sceneCount = 0;
        currentPageNumber = 0;

        totalPageCount = 0;
        setSceneCountChanged(false);

        ViewUtil.setGone(Utils.getRef(loadingCurtainRef));
        Utils.clear(fullUrlListWithEmptyHolder);
    }

    @Override
    public void destroy() {
        Utils.clear(jsInvokerRef, pageInfoRef);
        Utils.clear(refreshingUrlMap);
    }

    public void switchToNextScene() {
        switchScene("nextScene");
    }

    public void switchToPreScene() {
        switchScene("preScene");
    }

    public void gotoScene(int pageNumber) {
        JSApiHelper.invokeWhiteBoardAPI(jsInvokerRef, "gotoScene", String.valueOf(pageNumber), new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                Logger.i(TAG, "WB_API_GOTO_SCENE onAPIResult: " + s);

                // 打开后更新页码
                updatePageInfo();
            }
        });
    }

    /**
     * The argument is the JS API name, "nextScene" or "preScene", not a URL.
     */
    public void switchScene(String webUrl) {
        setSceneCountChanged(true);

        JSApiHelper.invokeWhiteBoardAPI(jsInvokerRef, webUrl, null, new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                Logger.i(TAG, "switchSceneClicked onAPIResult: " + s);

                // 打开后更新页码
                updatePageInfo();
            }
        });
    }

    public void setPageInfo(TextView view) {
        this.pageInfoRef = new WeakReference<>(view);
    }

    public void setLoadingCurtain(View curtain) {
        this.loadingCurtainRef = new WeakReference<>(curtain);
    }

    /**
     * The view is updated only when both queries succeed. Example: a count of 10 and an index of 2
     * show "3/10". When no re-query is needed, the cached sceneCount is used, which is 0 until a
     * count query has succeeded.
     */
    public void updatePageInfo() {
        Callback<Integer> queryCurrentSceneAction = new Callback<Integer>() {
            @Override
            public void onSuccess(final Integer count) {
                queryCurrentSceneIndex(new Callback<Integer>() {
                    @Override
                    public void onSuccess(final Integer currentIndex) {
                        // The view may already be collected; the ViewUtil calls receive the
                        // possibly null reference.
                        final TextView ref = Utils.getRef(pageInfoRef);
                        ViewUtil.setVisible(ref);
                        currentPageNumber = currentIndex + 1;
                        totalPageCount = count;
                        Logger.i(TAG, " queryCurrentSceneIndex ,onSuccess" +
                                " current=" + currentIndex + ", pageNum=" + currentPageNumber +
                                ", count=" + totalPageCount);
                        ViewUtil.applyText(ref, Utils.format(PAGE_INFO_FORMAT, currentPageNumber, totalPageCount));
                    }
                    @Override
                    public void onError(String errorMsg) {
                        Logger.e(TAG, " queryCurrentSceneIndex ,onError errorMsg=" + errorMsg);
                    }
                });
            }
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, " queryCurrentSceneAction ,onError errorMsg=" + errorMsg);
            }
        };

        // 页数可能变化时延迟重新查询总页数，否则使用已记录的页数
        if (sceneCountChanged) {
            ThreadUtil.postDelay(200, new Runnable() {
                @Override
                public void run() {
                    triggerQuerySceneCount(queryCurrentSceneAction);
                }
            });
        } else {
            Utils.callSuccess(queryCurrentSceneAction, sceneCount);
        }
    }

    /**
     * A non-positive count ends the query quietly without calling the callback. The first positive
     * count, seen while sceneCount is 0, fills that many placeholders.
     */
    public void triggerQuerySceneCount(@Nullable final Callback<Integer> queryCurrentSceneAction) {
        this.querySceneCount(new Callback<Integer>() {
            @Override
            public void onSuccess(final Integer count) {
                Logger.e(TAG, "querySceneCount ,onSuccess count=" + count);

                if (count <= 0) {
                    Logger.i(TAG, "triggerQuerySceneCount onSuccess: end invalid count=" + count);
                    return;
                }

                // 初始化
                if (sceneCount == 0) {
                    fillUrlContainerWithEmptyHolder(count);
                }

                sceneCount = count;
                Utils.callSuccess(queryCurrentSceneAction, count);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "querySceneCount ,onError errorMsg=" + errorMsg);
                Utils.callError(queryCurrentSceneAction, errorMsg);
            }
        });
    }

    public void setSceneCountChanged(boolean sceneCountChanged) {
        this.sceneCountChanged = sceneCountChanged;
    }

    public void setBackgroundImageWithJSAPI(@Nullable String url, String tag) {
        Logger.i(TAG, "addBackgroundImage: index=, url=" + url);

        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "setBackgroundImageWithJSAPI end: url empty");
            return;
        }

        // The URL and the tag together make the session id, so repeated requests for one URL with
        // different tags stay distinct.
        String jsSessionId = "InvokeAPIAsyncSession-addBackgroundImage-" + url + tag;
        JSApiHelper.invokeWhiteBoardAPIAsync(jsInvokerRef, "addBackgroundImage", url, jsSessionId);
    }

    @Override
    public String map(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }
        String rootAddress = intoUrlRootPath(originalUrl);
        String mapped = "";
        if (!TextUtils.isEmpty(rootAddress)) {
            mapped = refreshingUrlMap.get(rootAddress.hashCode());
        } else {
            mapped = originalUrl;
        }

        Logger.i(TAG, "mapping url, before=" + originalUrl);
        Logger.i(TAG, "mapping url, after=" + mapped);
        return mapped;
    }
}
