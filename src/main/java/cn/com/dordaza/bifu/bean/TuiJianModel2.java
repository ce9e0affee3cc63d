package cn.com.dordaza.bifu.bean;

import java.util.List;

/**
 * The user portrait's reply: Result, and the words of what the user viewed and favoured.
 */
public class TuiJianModel2 {

    private String Result;
    private List<String> view;
    private List<String> favs;

    public String getResult() {
        return Result;
    }

    public List<String> getView() {
        return view;
    }

    public List<String> getFavs() {
        return favs;
    }
}
