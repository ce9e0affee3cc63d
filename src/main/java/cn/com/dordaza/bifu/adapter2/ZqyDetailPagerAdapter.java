/*
 * Builds the tabs of a company detail pager from per-type counts, one tab for each type 0 to 3,
 * and creates a list fragment per tab. The constructor copies counts from typeCountList into four
 * fields. It then adds titles in two passes, first the types with a nonzero count and then the
 * zero ones, each pass in type order. getItem maps a position back to its type by searching the
 * title text. It hands the fragment the ZQYDetailListModel of that type from detailLists, or null
 * if there is none.
 */
package cn.com.dordaza.bifu.adapter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.fragment.ZhaoQiYeDetailListFragment;
import cn.com.dordaza.bifu.radar.model.SimpleModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;

import java.util.ArrayList;
import java.util.List;

public class ZqyDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Each adapter's own tab titles.
     */
    private List<String> titles;
    /**
     * All four counts start at 0. A type missing from typeCountList keeps 0, and its tab goes to
     * the tail.
     */
    int konwledgeCount,bidCount,recruitCount,essayCount = 0;

    Context context;
    List<ZQYDetailListModel> detailLists;


    public ZqyDetailPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context, List<SimpleModel> typeCountList, List<ZQYDetailListModel> detailLists) {
        super(fm, behavior);
        loadCounts(typeCountList);
        this.detailLists = detailLists;
        this.context = context;
        this.titles = new ArrayList<>();
        // tabs with entries come first, empty ones follow
        if(konwledgeCount != 0) {
            this.titles.add("知识产权(" + this.konwledgeCount + "条)");
        }
        if(bidCount!=0) {
            this.titles.add("中标项目(" + this.bidCount + "条)");
        }

        if(recruitCount!=0) {
            this.titles.add("招聘(" + this.recruitCount + "条)");
        }

        if(essayCount!=0) {
           this.titles.add("涉企文章(" + this.essayCount + "条)");
        }


        if(konwledgeCount == 0) {
            this.titles.add("知识产权(" + this.konwledgeCount + "条)");
        }
        if(bidCount==0) {
            this.titles.add("中标项目(" + this.bidCount + "条)");
        }

        if(recruitCount==0) {
            this.titles.add("招聘(" + this.recruitCount + "条)");
        }

        if(essayCount==0) {
            this.titles.add("涉企文章(" + this.essayCount + "条)");
        }


    }

    /**
     * When a type appears more than once, the last entry wins. Types outside 0 to 3 are ignored.
     */
    private void loadCounts(List<SimpleModel> typeCountList){
        for(int i=0;i < typeCountList.size();i++) {
            if(typeCountList.get(i).getType()==0){
                konwledgeCount = typeCountList.get(i).getSize();
            }else if(typeCountList.get(i).getType()==1){
                bidCount = typeCountList.get(i).getSize();
            }else if(typeCountList.get(i).getType()==2){
                recruitCount = typeCountList.get(i).getSize();
            }else if(typeCountList.get(i).getType()==3){
                essayCount = typeCountList.get(i).getSize();
            }
        }
    }

    /**
     * Returns the first model with a matching type, or null when none matches. The fragment
     * receives that null as is.
     */
    private ZQYDetailListModel findDetailByType(int type){
        for(int i = 0;i < detailLists.size();i++){
            if(detailLists.get(i).getType() == type){
                return detailLists.get(i);
            }
        }
        return null;
    }
    @Override
    public int getCount() {
        // Always 4, since the constructor adds one title per type.
        return this.titles.size();
    }




    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Matching on title words keeps each tab paired with its type after the reordering in the
        // constructor. The title text must keep these fixed words for this lookup to work.
        if(titles.get(position).contains("知识产权")){
            return ZhaoQiYeDetailListFragment.newInstance(0,findDetailByType(0));
        }else if(titles.get(position).contains("中标项目")){
            return ZhaoQiYeDetailListFragment.newInstance(1,findDetailByType(1));
        }else if(titles.get(position).contains("招聘")) {
            return ZhaoQiYeDetailListFragment.newInstance(2,findDetailByType(2));
        }else if(titles.get(position).contains("涉企文章")) {
            return ZhaoQiYeDetailListFragment.newInstance(3,findDetailByType(3));
        }else {
            return null;
        }
    }


}
