package cn.com.dordaza.bifu.activities;

import cn.com.dordaza.bifu.utils.ApiConstants;

/**
 * Form for publishing or editing a supply-and-demand post (供应 / 需求): the rental form
 * (CloudFWOrderActivity), with the same extras (gx_id, gx_title, gx_content, gx_type, gx_lable),
 * on the supply-and-demand records.
 */
public class CloudGXOrderActivity extends CloudFWOrderActivity {
    {
        postTypes = new String[]{"供应", "需求"};
        publishType = "供应";
        saveUrl = ApiConstants.saveGxUrl();
        deleteUrl = ApiConstants.deleteGxUrl();
        titleKey = "title";
        labelKey = "label";
        screenTitle = "编辑供需信息";
    }
}
