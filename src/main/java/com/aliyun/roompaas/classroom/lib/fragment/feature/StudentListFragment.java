/*
 * Lists the classroom's RTC users in a panel that takes its content width and sits at the end
 * edge, and lets the teacher who owns the room act on each user. updateArguments stores the
 * activity weakly. initView builds the list helper only if that activity is still valid and then
 * loads any list given earlier through setData; after that, setData pushes each new list straight
 * into the helper. Each row reads the activity's teacher-owner and joined flags when it is bound,
 * which decides whether the status text and action button show and what the button calls.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.i0;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.fragment.base.BaseTransparentFullscreenFragment;
import com.aliyun.roompaas.classroom.lib.model.RtcUser;
import com.aliyun.roompaas.rtc.exposable.RtcUserStatus;
import com.aliyun.roompaas.uibase.helper.RecyclerViewHelper;
import com.aliyun.roompaas.uibase.util.DialogUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 教室成员列表界面
 */
public class StudentListFragment extends BaseTransparentFullscreenFragment {
    /**
     * Held weakly; isTeacherSelf handles the activity being gone by treating the row as not the
     * teacher's own.
     */
    private Reference<ClassroomActivity> activityRef;
    /**
     * Latest list from setData, kept so initView can fill the helper when the view is built after
     * the data arrived.
     */
    private List<RtcUser> data;
    /**
     * Stays null until initView runs with a valid activity, and updateRVHelperData does nothing
     * until then.
     */
    @i0
    private RecyclerViewHelper<RtcUser> recyclerViewHelper;

    /**
     * Rows use the activity passed in here, held strongly by the renderer, while isTeacherSelf
     * reads the weak reference instead.
     */
    private void initRVHelperByLazy(RecyclerView recyclerView, final ClassroomActivity activity) {
        recyclerViewHelper = RecyclerViewHelper.of(recyclerView,
                R.layout.icr_item_student,
                new RecyclerViewHelper.HolderRenderer<RtcUser>() {
                    @Override
                    public void render(RecyclerViewHelper.ViewHolder holder, final RtcUser model,
                                       int position, int viewType) {
                        TextView titleTv = holder.getView(R.id.item_title);
                        TextView statusTv = holder.getView(R.id.item_status);
                        Button actionBtn = holder.getView(R.id.item_action);
                        TextView numberTv = holder.getView(R.id.number);

                        boolean teacherAndOwner = activity.isTeacherAndOwner();
                        boolean joined = activity.isJoined();

                        // Uses the userId when the nick is empty, and adds "(我)" for the current
                        // user: an empty nick with userId "u1" that matches the activity's user
                        // gives "u1(我)".
                        String title = TextUtils.isEmpty(model.nick) ? model.userId : model.nick;
                        if (title.equals(activity.getUserId_2())) {
                            title = title + "(我)";
                        }
                        titleTv.setText(title);
                        // Numbers are 1-based: the row at position 0 shows "1".
                        ViewUtil.applyText(numberTv, String.valueOf(position + 1));

                        // True only on the row of the teacher-owner viewing the list.
                        boolean isTeacher = isTeacherSelf(model);

                        // Status is hidden on the teacher's own row, and on every row when the
                        // viewer is neither teacher-owner nor joined.
                        if ((!teacherAndOwner && !joined) || isTeacher) {
                            statusTv.setVisibility(View.INVISIBLE);
                        } else {
                            statusTv.setVisibility(View.VISIBLE);
                            // 加入失败按离开状态展示
                            statusTv.setText(model.status == RtcUserStatus.JOIN_FAILED ?
                                    RtcUserStatus.LEAVE.getDesc() : model.status.getDesc());
                        }

                        // 仅老师可操作，且不能操作自己
                        if (!teacherAndOwner || isTeacher) {
                            actionBtn.setVisibility(View.GONE);
                        } else {
                            actionBtn.setVisibility(View.VISIBLE);
                            // Rows are recycled, so the listener is set again on every bind; for
                            // any status not listed below the listener is cleared.
                            switch (model.status) {
                                // can start talking
                                case ACTIVE:
                                    actionBtn.setText("挂断");
                                    actionBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity.onKickFromChannel(model.userId);
                                        }
                                    });
                                    break;
                                // A user still joining can be invited again.
                                case ON_JOINING:
                                    actionBtn.setText("再次邀请");
                                    actionBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity.onInviteUser(model);
                                        }
                                    });
                                    break;
                                // waiting for teacher process
                                case APPLYING:
                                    actionBtn.setText("处理连麦申请");
                                    actionBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirmation dialog: 同意 accepts and 拒绝 rejects the
                                            // request through onHandleUserApply.
                                            DialogUtil.showCustomDialog(activity,
                                                    "是否允许上麦?",
                                                    new Pair<CharSequence, Runnable>("同意", new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            activity.onHandleUserApply(model, true);
                                                        }
                                                    }), new Pair<CharSequence, Runnable>("拒绝", new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            activity.onHandleUserApply(model, false);
                                                        }
                                                    }));
                                        }
                                    });
                                    break;
                                // 失败状态和退出状态抹平
                                case JOIN_FAILED:
                                case LEAVE:
                                    actionBtn.setText("邀请连麦");
                                    actionBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity.onInviteUser(model);
                                        }
                                    });
                                    break;
                                default:
                                    actionBtn.setOnClickListener(null);
                                    break;
                            }
                        }
                        // A tap on the row itself reports the user to the activity whatever the
                        // viewer's role.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.onUserClick(model);
                            }
                        });
                    }
                });
    }

    /**
     * With no activity the id is empty and the flag false, so the result is false.
     */
    private boolean isTeacherSelf(RtcUser item) {
        ClassroomActivity activity = Utils.getRef(activityRef);
        String userId = activity != null ? activity.getUserId_2() : "";
        boolean teacherAndOwner = activity != null && activity.isTeacherAndOwner();
        return teacherAndOwner && TextUtils.equals(userId, item.userId);
    }

    /**
     * Skips the call while the helper is not built; the list then waits in the data field for
     * initView.
     */
    private void updateRVHelperData(List<RtcUser> data) {
        if (recyclerViewHelper != null) {
            recyclerViewHelper.setData(data);
        }
    }

    @Override
    protected void interceptLayoutParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.END;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.icr_view_student;
    }

    @Override
    protected void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        ClassroomActivity activity = Utils.getRef(activityRef);
        if (Utils.isActivityInvalid(activity)) {
            return;
        }

        initRVHelperByLazy(recyclerView, activity);
        // 布局初始化后填充已有数据
        updateRVHelperData(data);
    }

    /**
     * Stores the list for a later initView and pushes it now if the helper already exists.
     */
    public void setData(List<RtcUser> data) {
        this.data = data;
        updateRVHelperData(data);
    }

    /**
     * Must be called before initView, otherwise the activity reads as null and the helper is never
     * built.
     */
    public void updateArguments(ClassroomActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
