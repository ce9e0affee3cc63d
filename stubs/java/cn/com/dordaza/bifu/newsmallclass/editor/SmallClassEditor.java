// Stand-in for the micro-class editor of the app the small-class code came from (called through the mangled name
// e.n.a.a.a_2.a(activity, id, type, masterUserId) in newsmallclass/SmallClassListActivity). That module is not in
// the first commit and no registry serves it, so the editor is not rebuilt: open() only records what it was asked
// to open (type "1" a new micro-class with an empty id, "2" the micro-class id), for the caller and its tests.
package cn.com.dordaza.bifu.newsmallclass.editor;

import android.app.Activity;

public class SmallClassEditor {
    /** The arguments of the last open(): {id, type, masterUserId}; null before the first. */
    public static volatile String[] lastOpened;

    public static void open(Activity activity, String id, String type, String masterUserId) {
        lastOpened = new String[]{id, type, masterUserId};
    }
}
