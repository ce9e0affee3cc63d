package cn.com.dordaza.bifu.bean;

/**
 * The hot words' reply ({"Result","msg","rows":[{"hotworld"}]}): the same reply as HotModel, under
 * the name the recommendation code reads it by.
 */
public class TuiJianModel1 extends HotModel {
}
