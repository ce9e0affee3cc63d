/*
 * Shows a room's notice in a bar that is inflated from a ViewStub only when the first notice
 * arrives, hides the bar when the trimmed notice is empty, and lets the user switch the text
 * between one line and all lines. Notices come either from a RoomDetail passed in by the owner or
 * from the notice-changed event registered on the room channel in the constructor. Both sources go
 * through the same path, which inflates the stub once and then reuses the inflated view.
 * Collaborators are held through weak or soft references, and destroy unregisters the handler and
 * clears them.
 */
package com.aliyun.roompaas.classroom.lib.delegate.room;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.room.RoomInfo;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.SampleRoomEventHandler;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.RoomEventHandler;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.manager.IVisibilityChange;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * main for show/hide notice bar
 */
public class NoticeDelegate implements IDestroyable {
    /**
     * Put in front of the trimmed notice text every time the text is set.
     */
    private static final String NOTICE_PREFIX = "【公告】";

    private Context context;

    /**
     * whether the notice content is expanded to show all lines
     */
    private boolean expanded; // init value before click is false, means collapsed

    /**
     * Created on the first update and bound to the collapse icon; a non-null value stops later
     * updates from building and binding it again, so it keeps the views from the first inflated
     * layout.
     */
    private Runnable expandAction;

    /**
     * receives notice change events from the room channel
     */
    private RoomEventHandler roomEventHandler;

    /**
     * These are read through Utils.getRef, and every caller checks the result for null before
     * using it.
     */
    private Reference<IVisibilityChange> visibilityChangeRef;
    private Reference<ViewStub> viewStubRef;
    private Reference<RoomChannel> roomChannelRef;
    /**
     * Stays null until the stub is inflated; after that, its being non-null alone selects the
     * reuse path, and the view it yields goes to the view overload, which ignores null.
     */
    private Reference<View> inflatedViewRef;

    /**
     * The update action picks one of these sample notices; the last two are blank, so they trim to
     * empty and hide the notice group.
     */
    private String[] NOTICE_MOCK_ARRAY = new String[]{
            "\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7\u996d\u963f\u7518\u5965\u8d5b\u5fb7",
            "\u5676\u5feb\u5b89\u5eb7\u554a\u5676\u5feb\u5b89\u5eb7\u554a\u5676\u5feb\u5b89\u5eb7\u554a\u5676\u5feb\u5b89\u5eb7\u554a\u5676\u5feb\u5b89\u5eb7\u554a\u5676\u5feb\u5b89\u5eb7\u554a\u5676\u5feb\u5b89\u5eb7\u554a",
            "\u56db\u4e2a\u7684\u5b57",
            "\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211\u5676jog\u554a\u5c31\u5076\u5c14\u6211",
            "\u4e94\u4e2a\u5b57\u53d1\u7684",
            "\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a\u6211\u554a\u61d2\u764c\u6539\u554a",
            "\u4e09\u4e2a\u5b57", "  ", "  ",
    };

    /**
     * roomChannel is dereferenced here, so it must be non-null; context comes from the stub and
     * stays null without one.
     */
    public NoticeDelegate(RoomChannel roomChannel, ViewStub viewStub, View updateNoticeViewForDebug, View deleteNoticeViewForDebug, IVisibilityChange visibilityChange) {
        this.viewStubRef = new WeakReference<>(viewStub);
        this.roomChannelRef = new WeakReference<>(roomChannel);
        this.visibilityChangeRef = new SoftReference<>(visibilityChange);

        // The handler is kept in a field so that destroy can remove this same instance.
        roomChannel.addEventHandler(roomEventHandler = asRoomEventHandler());
        Context context = null;
        if (viewStub != null) {
            context = viewStub.getContext();
        }
        this.context = context;
        // for debug
        ViewUtil.bindClickActionWithClickCheck(updateNoticeViewForDebug, asUpdateNoticeAction());
        ViewUtil.bindClickActionWithClickCheck(deleteNoticeViewForDebug, asDeleteNoticeAction());
    }

    private Runnable asDeleteNoticeAction() {
        return new Runnable() {
            @Override
            public void run() {
                // Does nothing once the channel reference yields null.
                RoomChannel roomChannel = Utils.getRef(roomChannelRef);
                if (roomChannel == null) {
                    return;
                }
                // An empty string is the value the display path treats as no notice and hides.
                roomChannel.updateNotice("", new Callback<Void>() {
                    @Override
                    public void onError(String errorMessage) {
                        CommonUtil.showDebugToast(context, "delete notice fail:" + errorMessage);
                    }

                    @Override
                    public void onSuccess(Void response) {
                        CommonUtil.showDebugToast(context, "delete notice OK");
                    }
                });
            }
        };
    }

    private SampleRoomEventHandler asRoomEventHandler() {
        return new SampleRoomEventHandler() {
            @Override
            public void onRoomNoticeChanged(String notice) {
                // Channel events use the same display path as updateNotice(RoomDetail).
                updateNotice(notice);
            }
        };
    }

    private Runnable asUpdateNoticeAction() {
        return new Runnable() {
            @Override
            public void run() {
                RoomChannel roomChannel = Utils.getRef(roomChannelRef);
                if (roomChannel == null) {
                    return;
                }
                // The index is the current millis modulo the array length (9); for example, 1000 %
                // 9 = 1 selects the second entry, and since the millis value is positive the index
                // always stays in range.
                roomChannel.updateNotice(NOTICE_MOCK_ARRAY[(int) (System.currentTimeMillis() % NOTICE_MOCK_ARRAY.length)], new Callback<Void>() {
                    @Override
                    public void onError(String errorMessage) {
                        CommonUtil.showDebugToast(context, "update notice fail:" + errorMessage);
                    }

                    @Override
                    public void onSuccess(Void response) {
                        CommonUtil.showDebugToast(context, "update notice OK");
                    }
                });
            }
        };
    }

    private void updateGroupVisibility(View view, String fmtNotice) {
        View groupView = view.findViewById(R.id.noticeGroup);
        // Read before the visibility is changed, so that the listener can be told about
        // transitions only.
        boolean originVisible = ViewUtil.isVisible(groupView);
        int curVisibility = TextUtils.isEmpty(fmtNotice) ? View.GONE : View.VISIBLE;
        ViewUtil.setVisibilityIfNecessary(view.findViewById(R.id.noticeGroup), curVisibility);
        IVisibilityChange visibilityChange = Utils.getRef(visibilityChangeRef);
        if (visibilityChange == null) {
            return;
        }
        // The listener is only called on a transition: visible with an empty notice gives
        // onChange(false, 0); hidden before and still empty gives no call.
        boolean changed = originVisible && curVisibility == View.GONE
                || !originVisible && curVisibility == View.VISIBLE;
        if (!changed) {
            return;
        }
        visibilityChange.onChange(curVisibility == View.VISIBLE, 0L);
    }

    private void updateIconVisibility(final TextView noticeContent, final ImageView noticeCollapseIcon) {
        // Ellipsis state depends on the laid-out text, so the check is wrapped in the layout check
        // helper and not run directly.
        ViewUtil.tackActWithLayoutCheck(noticeContent, new Runnable() {
            @Override
            public void run() {
                boolean ellipsized = ViewUtil.isTextViewEllipsized(noticeContent);
                // The icon shows when the text is cut off or expanded; INVISIBLE keeps its space
                // in the layout, unlike GONE.
                ViewUtil.setVisibilityIfNecessary(noticeCollapseIcon, ellipsized || expanded ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void destroy() {
        // The handler is unregistered before the references are cleared, because clearing
        // roomChannelRef would lose the channel needed to remove it.
        RoomChannel roomChannel = Utils.getRef(roomChannelRef);
        if (roomChannel != null) {
            roomChannel.removeEventHandler(roomEventHandler);
        }
        Utils.clear(new Reference[]{viewStubRef, roomChannelRef, inflatedViewRef, visibilityChangeRef});
        roomEventHandler = null;
        expandAction = null;
    }

    public void updateNotice(RoomDetail roomDetail) {
        // A missing detail or room info gives a null notice, which ends up as empty text and a
        // hidden group.
        RoomInfo noticePackage = roomDetail != null ? roomDetail.roomInfo : null;
        String notice = noticePackage != null ? noticePackage.notice : null;
        updateNotice(notice);
    }

    private void updateNotice(String notice) {
        if (inflatedViewRef != null) {
            updateNotice(Utils.getRef(inflatedViewRef), notice);
            return;
        }
        ViewStub viewStub = Utils.getRef(viewStubRef);
        // A ViewStub is removed from its parent when it inflates, so a null parent means it can no
        // longer be inflated and the update is dropped.
        if (viewStub == null || viewStub.getParent() == null) {
            return;
        }
        View inflateView = viewStub.inflate();
        // From here on, every update reuses this inflated view instead of the stub.
        inflatedViewRef = new WeakReference<>(inflateView);
        updateNotice(inflateView, notice);
    }

    private void updateNotice(final View view, String rawNotice) {
        if (view == null) {
            return;
        }
        // Null becomes "" and whitespace is trimmed, so a notice of only spaces hides the group.
        String fmtNotice = rawNotice == null ? "" : rawNotice.trim();
        // Visibility is decided from the formatted notice before the prefixed text is applied.
        updateGroupVisibility(view, fmtNotice);
        final TextView noticeContent = (TextView) view.findViewById(R.id.noticeContent);
        ViewUtil.applyText(noticeContent, NOTICE_PREFIX + fmtNotice);

        final ImageView noticeCollapseIcon = (ImageView) view.findViewById(R.id.noticeCollapseIcon);
        updateIconVisibility(noticeContent, noticeCollapseIcon);

        // Later updates only refresh the text and the icon, keeping the existing click binding and
        // expanded state.
        if (expandAction != null) {
            return;
        }
        expandAction = new Runnable() {
            @Override
            public void run() {
                // Each click flips the state: collapsed shows one line with the icon at 270
                // degrees, and expanded removes the line limit and turns the icon to 90 degrees.
                expanded = !expanded;
                noticeCollapseIcon.setRotation(expanded ? 90 : 270);
                noticeContent.setMaxLines(expanded ? Integer.MAX_VALUE : 1);
            }
        };
        ViewUtil.bindClickActionWithClickCheck(noticeCollapseIcon, expandAction);
    }
}
