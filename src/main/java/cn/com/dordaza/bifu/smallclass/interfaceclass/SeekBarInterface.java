package cn.com.dordaza.bifu.smallclass.interfaceclass;

/**
 * Given to the edit adapters for the voice rows' seek bar; the adapters take it but call nothing
 * on it.
 */
public interface SeekBarInterface {
}
