package cn.com.dordaza.bifu.activities;

/**
 * The tender export result: the export page (exportListPageUrl() with the query the export form
 * built) shown in the web screen. Extra: "url".
 */
public class ZTBDataOut2Activity extends DetailWebView {
}
