package com.allavio.sheguo.bone.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.allavio.recycle.in.R;
import com.allavio.recycle.in.activity.RecycleInHomeActivity;
import com.allavio.sheguo.bone.AppShellTestCase;

import org.junit.Test;

/**
 * Under MyApplication, a target to the recycle bin (here an alert target of
 * index/init.html, which the main page runs) opens route recycle_bin, which MyApplication
 * registers, and the bin shows its contribution value.
 */
public class RecycleBinRouteTest extends AppShellTestCase {

    @Test
    public void aRecycleBinTargetOpensTheRecycleBin() throws Exception {
        answer("index/init.html", "{\"configs\":{},\"alert_targets\":[{\"mode\":\"recycle_bin\",\"param\":{}}]}");
        answer("member/prop/recycle.html", "{\"contribution_value\":\"120\",\"total_contribution_value\":\"300\","
                + "\"exchange_list\":[],\"can_recycle_list\":[],\"tab_list\":[]}");
        launchSignedIn();
        waitFor(() -> server.requests().stream().anyMatch(r -> "index/init.html".equals(r.key())));

        RecycleInHomeActivity bin = (RecycleInHomeActivity) startNext();
        TextView value = bin.findViewById(R.id.recycle_in_home_header_value_);
        waitFor(() -> "120".equals(value.getText().toString()));
    }
}
