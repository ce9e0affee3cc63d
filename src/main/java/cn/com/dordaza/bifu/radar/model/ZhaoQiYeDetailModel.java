package cn.com.dordaza.bifu.radar.model;

/**
 * One part of an enterprise's detail (its type and rows): the detail list model under the name the
 * detail fragments hand over.
 */
public class ZhaoQiYeDetailModel extends ZQYDetailListModel {
}
