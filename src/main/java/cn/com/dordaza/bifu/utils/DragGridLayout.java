/*
 * A three-column grid of TextView items that can be clicked to select them and, when dragging is
 * on, long-pressed and dragged to reorder them. setItems builds the children and gives each one an
 * integer tag (the item code), recording the tags in dragArr. During a drag, the listener
 * snapshots child bounds at the start. On each location event it moves the dragged view into the
 * slot under the pointer and mirrors that move in dragArr, so getDragArr always lists tags in
 * child order. setAllowDrag must run before setItems, because long-press is wired only on items
 * created while dragging is allowed.
 */
package cn.com.dordaza.bifu.utils;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖拽美化后的GridLayout
 */
public class DragGridLayout extends GridLayout {

    /**
     * Bounds of each child in this layout's coordinates, indexed by child position, taken when a
     * drag starts.
     */
    private Rect[] childRects;

    /**
     * Set by the long-click listener. It is not cleared when the drag ends.
     */
    private View dragView;


    Context context;
    private boolean allowDrag;

    private static final int COLUMN_COUNT = 3;

    /**
     * Only the four-argument constructor sets this; the other constructors pass null.
     */
    OnItemClickListener itemClickListener;

    /**
     * Item views in creation order. Drags reorder the children but not this list.
     */
    List<TextView> textViews = new ArrayList<>();


    /**
     * Tag of the item to draw as selected when items are created, compared against tags rather
     * than positions.
     */
    int selectedPosition = 2;

    public interface OnItemClickListener {
        void onItemClick(int docType, View view);
    }

    public DragGridLayout(Context context) {
        this(context, null);
    }

    /**
     * Capture all of the children's location views here in order to use
     * <p>
     * {@link #indexAtPoint(DragEvent)} to find the index view
     * during a drag'n'drop event
     */
    private void captureChildRects() {
        // Taken once per drag; later moves don't refresh it, so each rect describes slot i as laid
        // out when the drag began.
        childRects = new Rect[getChildCount()];


        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect viewMin = new Rect(child.getLeft(), child.getTop(), child.getRight(),
                    child.getBottom());

            childRects[i] = viewMin;

        }
    }

    /**
     * Item tags in current child order, rebuilt by setItems and kept in step with drags.
     */
    private List<Integer> dragArr = null;

    /**
     * 1 means blue backgrounds with tags equal to indexes; any other value means selector
     * backgrounds with offset or saved tags.
     */
    int style = 1;

    public List<Integer> getDragArr() {
        return dragArr;
    }

    /**
     * Caller-supplied tag order, used by setItems when it is non-empty and the style is not 1.
     */
    private List<Integer> saveLocalArr = null;

    public List<Integer> getDragArrBySaveLocal() {
        return saveLocalArr;
    }

    public void setAllowDrag(boolean allowDrag) {
        this.allowDrag = allowDrag;
        // Passing false does not remove a drag listener registered earlier, and existing items
        // keep their long-click setting.
        if (allowDrag) {
            setOnDragListener(dragListener);
        }
    }

    public void setDragArr(List<Integer> list) {
        dragArr = list;
    }

    public void setDragArrBySaveLocal(List<Integer> list) {
        saveLocalArr = list;
    }


    public DragGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null);
    }


    private void init() {
        setColumnCount(COLUMN_COUNT);//设置拖拽列数3列
        setLayoutTransition(new LayoutTransition());//添加布局改变动画（改变位置体验好一点）
    }

    //开始拖动时有震动反馈
    public void vibrate2() {
        //获得系统震动服务
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //震动100ms
        vibrator.vibrate(100);
    }


    public DragGridLayout(Context context, AttributeSet attrs, int defStyleAttr, OnItemClickListener itemClickListener) {
        super(context, attrs, defStyleAttr);
        this.itemClickListener = itemClickListener;
        this.context = context;
        init();
    }

    /**
     * Example with items [A,B,C]: style 1 gives tags 0,1,2; another style with no saved order
     * gives 3,4,5; saved order [5,3,4] tags A as 5, B as 3 and C as 4. The saved list's size sets
     * the count, so it must not be longer than items, or items.get throws.
     */
    public void setItems(List<String> items, int selectType, int selected) {
        this.style = selectType;
        this.selectedPosition = selected;

        dragArr = new ArrayList<>();
        int count = items.size();
        textViews.clear();
        // Clearing first makes repeated calls replace the grid rather than append to it.
        removeAllViews();
        if (selectType == 1) {
            for (int i = 0; i < count; i++) {
                addItem(items.get(i), selectType, i);
                dragArr.add(i);
            }

        } else {
            if (saveLocalArr == null || saveLocalArr.size() == 0) {
                for (int i = 0; i < count; i++) {
                    String item = items.get(i);
                    addItem(item, selectType, 3 + i);
                    dragArr.add(3 + i);
                }
            } else {
                for (int i = 0; i < saveLocalArr.size(); i++) {
                    // Item i pairs with saved entry i, so the saved list also decides each item's
                    // code.
                    addItem(items.get(i), selectType, saveLocalArr.get(i));
                    dragArr.add(saveLocalArr.get(i));
                }
            }
        }
        LogUtils.logErrorTagged("LYG-DRAG-20", new Gson().toJson(dragArr));
    }

    private void addItem(String item, int selectType, int position) {
        TextView view = createItemView(selectType, position);
        view.setText(item);
        textViews.add(view);
        addView(view);
    }

    private TextView createItemView(int selectType, int tag) {


        TextView  textView = new TextView(getContext());
        if (selectType == 1) {
            textView.setBackgroundResource(R.drawable.drag_blue_bg);
        } else {

            textView.setBackgroundResource(R.drawable.selector_tv_bg);
        }

        LogUtils.logErrorTagged("LYG-DRAG-curSeclect",selectedPosition+"<>"+tag);
        // The selection matches the tag, so for styles other than 1 the selected value must use
        // the offset or saved codes.
        if (selectedPosition==tag){
            textView.setBackgroundResource(R.drawable.drag_select_bg);
        }
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // The width is a quarter of the screen minus twice the 12px margin; on a 1080px-wide
        // screen that is 246px.
        params.width = getResources().getDisplayMetrics().widthPixels / 4 - 24;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(params);

        // This is the same params object the view now holds, so these margins still apply at
        // layout.
        params.setMargins(12, 12, 12, 12);


        textView.setPadding(12, 24, 12, 24);
        textView.setGravity(Gravity.CENTER);
        // The tag is the item code read by click, highlight and drag handling, and the casts there
        // need an Integer.
        textView.setTag(tag);

        // Decided once at creation, from allowDrag at that moment.
        if (allowDrag) {
            textView.setOnLongClickListener(longClickListener);
        } else {
            textView.setOnLongClickListener(null);

        }

        textView.setOnClickListener(clickListener);
        return textView;
    }

    /**
     * Resets every item to its unselected look; highlightChild can then mark one.
     */
    public void updateBackgrounds() {
        for (int i = 0; i < textViews.size(); i++) {
            TextView view = textViews.get(i);
            if (style == 1) {
                view.setBackgroundResource(R.drawable.drag_blue_bg);
            } else {

                view.setBackgroundResource(R.drawable.selector_tv_bg);
            }
        }
    }


    /**
     * Style 1 matches docType to the child index directly. Other styles highlight the child whose
     * tag is docType, wherever a saved order or a drag has put it.
     */
    public void highlightChild(int docType) {
        // Backgrounds are only set here, never cleared, so earlier highlights remain unless
        // updateBackgrounds runs first.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView childAt = (TextView) getChildAt(i);

            if (style == 1) {
                if (docType == i) {
                    childAt.setBackgroundResource(R.drawable.drag_select_bg);
                }
            } else {
                LogUtils.logErrorTagged("LYG-DRAG-updateClick", docType + "<>" + i+"<>"+childAt.getTag()+"<>"+childCount);
                if (docType == (int) childAt.getTag()) {
                    childAt.setBackgroundResource(R.drawable.drag_select_bg);
                }
            }
        }
    }


    OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            vibrate2();
            dragView = v;
            LogUtils.logErrorTagged("LYG-DRAG-Click", v.getTag() + "");
            // No clip data or local state is sent, so the drag listener identifies the moving item
            // through dragView.
            v.startDrag(null, new View.DragShadowBuilder(v), null, 0);//开始拖动
            // DRAG_ENDED enables it again.
            v.setEnabled(false);//拖动时先禁用此点击事件（拖动到其他位置要恢复点击事件）
            return false;
        }
    };


    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
                LogUtils.logErrorTagged("LYG-DRAG-singleClick", v.getTag() + "");

            // The view tag must be an Integer for this cast. A grid inflated from a layout has no
            // listener.
            if (itemClickListener != null) {
                itemClickListener.onItemClick((int) v.getTag(),v);
            }
            // Only this view is marked; other items keep any earlier selected background.
            v.setBackgroundResource(R.drawable.drag_select_bg);
        }
    };

    //    定义拖动监听
    OnDragListener dragListener = new OnDragListener() {
        private int indexOf(List<Integer> list, int tag) {
            for (int i = 0; i < list.size(); i++) {
                // Unboxing the list entry makes this a comparison by value.
                if (list.get(i) == tag) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED://拖动开始，准备回调前判断记录相关位置的矩形坐标
                    LogUtils.logErrorTagged("LYG-DRAG-3", "-------------STAR--------------");
                    // Rects must exist before any DRAG_LOCATION event, because indexAtPoint reads
                    // them.
                    captureChildRects();
                    break;
                case DragEvent.ACTION_DRAG_ENTERED://进入拖动范围
                    break;
                case DragEvent.ACTION_DRAG_LOCATION://拖动位置范围移动
                    int i = indexAtPoint(event);
                    if (i > -1 && dragView != null) {
                        // Hovering over its own slot changes nothing.
                        if (dragView != getChildAt(i)) {

                            removeView(dragView);
                            addView(dragView, i);
                            // Example: dragArr [3,4,5] and tag 5 dragged over slot 0: the view
                            // goes to index 0, j is 2, remove gives [3,4], and add at 0 gives
                            // [5,3,4], which matches the child order.
                            int j = indexOf(dragArr, (Integer) dragView.getTag());
                            LogUtils.logErrorTagged("LYG-DRAG-1", i + "<>" + ((int) dragView.getTag()) + "<>" + j+"<>"+new Gson().toJson(dragArr));
                            // j is an int, so this removes by index; an Integer argument would
                            // remove by value.
                            dragArr.remove(j);
                            LogUtils.logErrorTagged("LYG-DRAG-4",  ((int) dragView.getTag()) - 3+"<>"+new Gson().toJson(dragArr));
                            dragArr.add(i, (int) dragView.getTag());
                            LogUtils.logErrorTagged("LYG-DRAG-2", "" + new Gson().toJson(dragArr));
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    if (dragView != null) {
                        dragView.setEnabled(true);//拖动结束后恢复View点击事件
                    }
                    LogUtils.logErrorTagged("LYG-DRAG-3", "-------------END--------------");
                    break;
                case DragEvent.ACTION_DRAG_EXITED://拖动离开某个视图

                    break;
            }

            // Returning true for every action, including DRAG_STARTED, keeps this layout receiving
            // the drag's later events.
            return true;
        }
    };

    /**
     * Event coordinates are relative to this layout, the same frame as child bounds. The first
     * containing rect wins, and -1 means the pointer is over a gap or outside every slot.
     */
    private int indexAtPoint(DragEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        for (int i = 0; i < childRects.length; i++) {
            if (childRects[i].contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

}
