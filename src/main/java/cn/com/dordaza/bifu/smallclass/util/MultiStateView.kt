package cn.com.dordaza.bifu.smallclass.util

/**
 * Content is 0 and error is 1; the numbers must stay distinct.
 */
private val VIEW_STATE_EMPTY = 2
private val VIEW_STATE_LOADING = 3
private val VIEW_STATE_CONTENT = 0
private val VIEW_STATE_ERROR = 1
