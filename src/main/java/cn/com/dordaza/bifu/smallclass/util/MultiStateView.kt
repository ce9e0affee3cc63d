package cn.com.dordaza.bifu.smallclass.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Content is 0 and error is 1; the numbers must stay distinct.
 */
private val VIEW_STATE_EMPTY = 2
private val VIEW_STATE_LOADING = 3
private val VIEW_STATE_CONTENT = 0
private val VIEW_STATE_ERROR = 1

/**
 * Shows the children of one state at a time. A child names its state by its android:tag, the
 * number of the state above ("3" loading, "2" empty, "1" error); children without one are the
 * content.
 */
class MultiStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class ViewState { CONTENT, LOADING, ERROR, EMPTY }

    var viewState: ViewState = ViewState.CONTENT
        set(value) {
            field = value
            showState()
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        showState()
    }

    private fun showState() {
        val shown = when (viewState) {
            ViewState.CONTENT -> VIEW_STATE_CONTENT
            ViewState.LOADING -> VIEW_STATE_LOADING
            ViewState.ERROR -> VIEW_STATE_ERROR
            ViewState.EMPTY -> VIEW_STATE_EMPTY
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val state = (child.tag as? String)?.toIntOrNull() ?: VIEW_STATE_CONTENT
            child.visibility = if (state == shown) View.VISIBLE else View.GONE
        }
    }
}
