/*
 * Shows recorded lessons for a room in a side panel: a right-aligned dialog of fixed width built
 * on the transparent full-screen base. Each time the view is built, it shows any list set earlier
 * and then asks ClassroomRecordApi for the room's records, keeping only those that LessonVO
 * reports as playable. Tapping a lesson closes the panel and passes the lesson to the activity.
 * updateArguments must be called before the panel is shown so that the room id and activity are
 * available.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.i0;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.CollectionUtil;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.api.ClassroomRecordApi;
import com.aliyun.roompaas.classroom.lib.fragment.base.BaseTransparentFullscreenFragment;
import com.aliyun.roompaas.classroom.lib.model.LessonVO;
import com.aliyun.roompaas.uibase.helper.RecyclerViewHelper;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LessonListFragment extends BaseTransparentFullscreenFragment {

    @i0
    private RecyclerViewHelper<LessonVO> recyclerViewHelper;

    private View emptyCover;
    private View itemNameBar;
    private RecyclerView recyclerView;
    private String roomId;

    private WeakReference<ClassroomActivity> activityRef;
    private List<LessonVO> data;

    public List<LessonVO> getData() {
        // Before the view exists this returns the list stored by setData; after that it returns
        // the helper's list.
        return recyclerViewHelper == null ? data : recyclerViewHelper.getDataList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.icr_layout_lesson_list;
    }

    @Override
    protected void initView(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        emptyCover = contentView.findViewById(R.id.emptyCover);
        itemNameBar = contentView.findViewById(R.id.itemNameBar);
        recyclerViewHelper = RecyclerViewHelper.of(recyclerView, R.layout.icr_item_lesson
                , new RecyclerViewHelper.HolderRenderer<LessonVO>() {


                    @Override
                    public void render(RecyclerViewHelper.ViewHolder holder, final LessonVO model, int position, int viewType) {
                        final ClassroomActivity activity = Utils.getRef(activityRef);
                        // Rows are left blank when the activity is gone, because a click would
                        // have no target.
                        if (Utils.isActivityInvalid(activity) || model == null) {
                            return;
                        }
                        ViewUtil.applyText(holder.getView(R.id.lessonName), model.lessonTitle);
                        // The creation time is formatted as year-month-day hour:minute; a null
                        // time shows as empty text.
                        ViewUtil.applyText(holder.getView(R.id.lessonTitle), model.createTime == null ? "" : CommonUtil.parseFormatString(model.createTime, "yyyy-MM-dd HH:mm"));
                        ViewUtil.bindClickActionWithClickCheck(holder.itemView, new Runnable() {
                            @Override
                            public void run() {
                                // The panel is dismissed before the activity receives the lesson.
                                LessonListFragment.this.dismiss();
                                activity.onLessonClick(model);
                            }
                        });
                    }

                }
        );

        // Shows a list given through setData before the view existed.
        if (CollectionUtil.isNotEmpty(data)) {
            recyclerViewHelper.setData(data);
        }
        // The records are fetched again every time the dialog is created.
        ClassroomRecordApi.listRecords(roomId, new Callback<List<LessonVO>>() {
            @Override
            public void onSuccess(List<LessonVO> all) {
                List<LessonVO> ready = new ArrayList<>();
                for (LessonVO e : all) {
                    if (!LessonVO.isLessonInvalidToPlay(e)) {
                        ready.add(e);
                    }
                }
                // An empty filtered result leaves the current list untouched, so an earlier list
                // stays on screen.
                if (!Utils.isEmpty(ready)) {
                    setData(ready);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    protected void interceptLayoutParams(WindowManager.LayoutParams lp) {
        // Only the width and gravity change; the height stays MATCH_PARENT from the base class,
        // giving a full-height panel on the end side.
        lp.width = AppUtil.getDimensionPixelOffset(R.dimen.floating_panel_width);
        lp.gravity = Gravity.END;
    }

    public void setData(List<LessonVO> data) {
        if (recyclerViewHelper == null) {
            this.data = data;
        } else {
            recyclerViewHelper.setData(data);
        }
        // The panel counts as empty only when the buffered list and, if the helper exists, its
        // list are both empty; for example, before the view exists, a list of 3 is stored and
        // counts as non-empty.
        boolean dataEmpty = Utils.isEmpty(this.data)
                && (this.recyclerViewHelper == null || Utils.isEmpty(this.recyclerViewHelper.getDataList()));
        ViewUtil.applyVisibleOrGoneViaCondition(dataEmpty, emptyCover);
        ViewUtil.applyVisibleOrGoneViaCondition(!dataEmpty, itemNameBar, recyclerView);
    }

    /**
     * The activity is held weakly so this panel does not keep it in memory.
     */
    public void updateArguments(ClassroomActivity activity, String roomId) {
        activityRef = new WeakReference<>(activity);
        this.roomId = roomId;
    }
}
