/*
 * Shows the classroom chat list together with its comment input bar. Messages arrive through the
 * addMessage overloads; until the view is built they are queued in a buffer, which onViewCreated
 * replays once the list helper exists. A scroll listener records whether the user has scrolled
 * away from the newest message. While that is true, new messages increase a "new messages" badge
 * instead of scrolling the list. The input bar is enabled only when the class has started and chat
 * is not muted for everyone. updateArguments must be called before the view is created, and typed
 * comments are passed to the ISend sink.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.e0;
import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.dingpaas.chat.CommentModel;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.CollectionUtil;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.chat.exposable.event.CommentEvent;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.model.MessageModel;
import com.aliyun.roompaas.classroom.lib.view.ClassroomInputView;
import com.aliyun.roompaas.roombase.Const;
import com.aliyun.roompaas.uibase.helper.RecyclerViewHelper;
import com.aliyun.roompaas.uibase.util.AnimUtil;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ClipboardUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.roompaas.uibase.view.DialogInputView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatListFragment extends Fragment implements IDestroyable,
        ClassroomInputView.InterCallback {

    private static final boolean IGNORE_SYSTEM_MSG = true;

    /**
     * Stays null until onViewCreated builds it; addMessage uses this to decide whether to queue a
     * message or show it.
     */
    @i0
    private RecyclerViewHelper<MessageModel> recyclerViewHelper;

    /**
     * Holds messages that arrived before the view existed; created lazily by ofData.
     */
    private List<MessageModel> data;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View emptyCommentGroup;
    private View newMsgCountTV;
    private boolean allMuted;
    /**
     * Both flags start false, so the input stays disabled until enableCommentInputForClassStarted
     * is called, even when nobody is muted.
     */
    private boolean classStarted;
    private Reference<ClassroomActivity> activityRef;
    /**
     * True when the list came to rest with its last visible row only partly shown, meaning the
     * user is reading older messages.
     */
    private boolean userSurfing;
    /**
     * Counts messages received while the user was reading older ones; it returns to 0 only when
     * the badge's hide animation finishes.
     */
    private int newMsgCount;
    private ClassroomInputView classroomInputView;
    private ISend iSend;

    @i0
    @Override
    public View onCreateView(@h0 LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    protected int getLayoutId() {
        return R.layout.icr_view_chat;
    }

    @Override
    public void onViewCreated(@h0 View view, @i0 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = Utils.getRef(activityRef);
        // Without a valid activity, none of the views or the helper are set up, so later messages
        // keep going into the buffer.
        if (Utils.isActivityInvalid(activity)) {
            return;
        }
        classroomInputView = (ClassroomInputView) view.findViewById(R.id.classroom_bottom_layout);
        // The input state is applied from the current flags, so a mute or class-start change that
        // arrived before the view existed still takes effect.
        updateInputViewStatus();
        classroomInputView.setInterCallback(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        newMsgCountTV = view.findViewById(R.id.newMsgCountTV);
        emptyCommentGroup = view.findViewById(R.id.emptyCommentGroup);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.u() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check runs only when scrolling stops. For example, last visible position 9
                // and last completely visible position 8 mean surfing; if both are 9, surfing ends
                // and the badge is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int completelyVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
                    int visiblePos = layoutManager.findLastVisibleItemPosition();
                    // 如果完全可见跟可见Pos不相等就说明有部分没有展示出来, 只要如此就说明有人在浏览消息
                    userSurfing = completelyVisiblePos != visiblePos;
                    if (!userSurfing) {
                        resetNewMsgCountTV();
                    }
                }
            }
        });
        // Tapping the badge hides it, jumps to the newest message and clears surfing, so the next
        // messages scroll into view automatically.
        ViewUtil.bindClickActionWithClickCheck(newMsgCountTV, new Runnable() {
            @Override
            public void run() {
                resetNewMsgCountTV();
                scrollRVToBottom();
                userSurfing = false;
            }
        });

        recyclerViewHelper = RecyclerViewHelper.of(recyclerView, R.layout.icr_item_comment_message
                , new RecyclerViewHelper.HolderRenderer<MessageModel>() {

                    @Override
                    public void render(RecyclerViewHelper.ViewHolder holder, final MessageModel model, int position, int viewType) {
                        TextView contentTV = (TextView) holder.getView(R.id.item_content);
                        TextView userNickTV = (TextView) holder.getView(R.id.userNick);
                        TextView tagTV = (TextView) holder.getView(R.id.tag);

                        final ClassroomActivity classroomActivity = Utils.getRef(activityRef);
                        CommentModel commentModel = model.model;
                        CommentEvent commentEvent = model.event;
                        // Each field is read from the loaded CommentModel first and from the live
                        // CommentEvent second; if both are empty, the nick falls back to
                        // model.type and the content to model.content.
                        String creatorId = Utils.firstNotEmpty(commentModel != null ? commentModel.creatorId : "", commentEvent != null ? commentEvent.creatorOpenId : "");
                        String creatorNick = Utils.firstNotEmpty(commentModel != null ? commentModel.creatorNick : "", commentEvent != null ? commentEvent.creatorNick : "");
                        String content = Utils.firstNotEmpty(commentModel != null ? commentModel.content : "", commentEvent != null ? commentEvent.content : "");
                        ViewUtil.applyText(userNickTV, Utils.firstNotEmpty(creatorNick, model.type));
                        ViewUtil.applyText(contentTV, Utils.firstNotEmpty(content, model.content));
                        boolean isFirst = position == 0;
                        View itemView = holder.itemView;
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                        // Only row 0 gets a 6dp top margin; every other row is set back to 0
                        // because view holders are recycled.
                        lp.topMargin = isFirst ? AppUtil.dp(6) : 0;
                        itemView.setLayoutParams(lp);
                        contentTV.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                String text = model.content;
                                ClipboardUtil.copyText(text);
                                CommonUtil.showToast(activity, "已复制: " + text);
                                return true;
                            }
                        });
                        if (Utils.isActivityValid(classroomActivity)) {
                            // A message from the current user is tagged as your own even if that
                            // user is also a teacher.
                            if (TextUtils.equals(creatorId, Const.getCurrentUserId())) {
                                applyTagStyleForSelf(tagTV);
                            } else if (classroomActivity.isUserTeacher(creatorId)) {
                                applyTagStyleForTeacher(tagTV);
                            } else {
                                ViewUtil.setGone(tagTV);
                            }
                        }
                    }

                    private void applyTagStyleForSelf(TextView tv) {
                        applyStyle(tv, R.string.icr_class_role_self, R.color.icr_tag_self, R.drawable.icr_bg_tag_self_item);
                    }

                    private void applyTagStyleForTeacher(TextView tv) {
                        applyStyle(tv, R.string.icr_class_role_teacher, R.color.icr_tag_teacher, R.drawable.icr_bg_tag_teacher_item);
                    }

                    private void applyStyle(TextView tv, int roleName, int color, int backgroundResId) {
                        tv.setText(roleName);
                        tv.setTextColor(AppUtil.getColor(color));
                        tv.setBackgroundResource(backgroundResId);
                        ViewUtil.setVisible(tv);
                    }

                });
        // Replays messages that were queued before the helper existed.
        if (CollectionUtil.isNotEmpty(ofData())) {
            processMessageWithHelper(ofData());
        }
    }

    /**
     * Keeps only a weak reference to the activity, so this fragment does not keep it in memory;
     * call this before the view is created.
     */
    public void updateArguments(ClassroomActivity activity, ISend iSend) {
        this.activityRef = new WeakReference<>(activity);
        this.iSend = iSend;
    }

    /**
     * 全员禁言状态变化
     */
    public void updateInputForAllMutedChange(boolean newAllMuted) {
        allMuted = newAllMuted;
        updateInputViewStatus();
        if (classroomInputView != null) {
            classroomInputView.updateInputHintForAllMuted(newAllMuted);
        }
    }

    @e0
    public void addMessage(String userNick, String content) {
        addMessage(Collections.singletonList(new MessageModel(userNick, content)));
    }

    @e0
    public void addSystemMessage(String content) {
    }

    @e0
    public void addMessage(CommentEvent commentEvent) {
        addMessage(Collections.singletonList(new MessageModel(commentEvent.creatorNick, commentEvent.content, commentEvent)));
    }

    @e0
    public void addMessage(List<MessageModel> messages) {
        // Before onViewCreated, messages are only buffered; nothing is shown or scrolled.
        if (recyclerViewHelper == null) {
            ofData().addAll(messages);
            return;
        }
        processMessageWithHelper(messages);
    }

    private List<MessageModel> ofData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    private void processMessageWithHelper(List<MessageModel> messages) {
        if (recyclerViewHelper == null) {
            return;
        }
        // The empty placeholder is hidden as soon as any batch arrives.
        ViewUtil.setGone(emptyCommentGroup);
        recyclerViewHelper.addData(messages);
        if (!userSurfing) {
            scrollRVToBottom();
        } else {
            // For example, a count of 2 plus a batch of 3 gives 5; the badge text is reformatted,
            // and the badge is animated in only if it is not already showing.
            newMsgCount += messages.size();
            String text = String.format(AppUtil.getString(R.string.icr_class_comment_new_msg_count_format), newMsgCount);
            ViewUtil.applyText(newMsgCountTV, text);
            if (ViewUtil.isNotVisible(newMsgCountTV)) {
                AnimUtil.animIn(newMsgCountTV);
            }
        }

    }

    public void disableCommentInput() {
        DialogInputView inputBar = classroomInputView;
        if (inputBar != null) {
            inputBar.disableClick();
        }
    }

    public void disableCommentInputForClassNotStart() {
        classStarted = false;
        updateInputViewStatus();
    }

    public void enableCommentInput() {
        DialogInputView inputBar = classroomInputView;
        if (inputBar != null) {
            inputBar.enableClick();
        }
    }

    public void enableCommentInputForClassStarted() {
        classStarted = true;
        updateInputViewStatus();
    }

    /**
     * 根据是否全体禁言和课程状态更新输入框状态
     */
    private void updateInputViewStatus() {
        // Input is enabled only in one case, class started and not muted for everyone; each of the
        // other three combinations disables it.
        if (allMuted || !classStarted) {
            disableCommentInput();
        } else {
            enableCommentInput();
        }
    }

    private void scrollRVToBottom() {
        if (layoutManager == null || recyclerViewHelper == null) {
            return;
        }
        // The target is the last index, itemCount minus 1, so the newest message is brought into
        // view.
        layoutManager.scrollToPositionWithOffset(recyclerViewHelper.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void onCommentSubmit(String comment) {
        if (iSend != null) {
            // Comments are dropped when no sink was given through updateArguments or after destroy
            // has cleared it.
            iSend.onSend(comment, asCommentSendCallback());
        }
    }

    @Override
    public void onRespondingViewClicked() {

    }

    @Override
    public void onCommentLenReachLimit(int maxLen) {

    }

    @Override
    public void onSendClickContentEmpty() {

    }

    @Override
    public void destroy() {
        // Drops the activity reference and the send sink and tears down the input view; the list
        // and its buffer are left as they are.
        Utils.clear(activityRef);
        iSend = null;
        Utils.destroy(classroomInputView);
    }

    public interface ISend {
        void onSend(String content, Callback<String> callback);
    }

    private Callback<String> asCommentSendCallback() {
        return new Callback<String>() {
            @Override
            public void onSuccess(String id) {

            }

            @Override
            public void onError(String msg) {

            }
        };
    }

    /**
     * 重置新消息提醒数量
     */
    private void resetNewMsgCountTV() {
        // The count is reset only when the hide animation ends, so messages that arrive during the
        // animation add to the old count.
        AnimUtil.animOut(View.GONE, newMsgCountTV, new Runnable() {
            @Override
            public void run() {
                newMsgCount = 0;
            }
        });
    }


}
