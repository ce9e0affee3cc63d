package cn.com.dordaza.bifu.activities;

/**
 * The park home's "最新政策" entry (plain and _zs buttons alike): the park policy list.
 */
public class ZBPolicyActivity extends CloudZSZCPolicyActivity {
}
