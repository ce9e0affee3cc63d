package app.resource.ids;

/**
 * 加载状态
 */
public enum LoadState {
  /**
   * 初始状态
   */
  ready,
  /**
   * 加载中
   */
  loading,
  /**
   * 加载完成
   */
  loaded,
}
