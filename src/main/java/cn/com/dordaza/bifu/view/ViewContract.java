package cn.com.dordaza.bifu.view;

/**
 * The contract BaseFrameLayout's subclasses fulfil; it names no members of its own.
 */
public interface ViewContract {
}
