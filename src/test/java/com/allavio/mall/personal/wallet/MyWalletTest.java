/*
 * Checks the wallet page opened through the my_wallet route: the one queued entry must appear as a
 * row showing its title and number, and tapping that row must start the activity its target names.
 */
package com.allavio.mall.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.other.ExperienceActivity;

import org.junit.Test;

/**
 * The wallet (route my_wallet) lists the entries the server sends; tapping one opens its
 * target.
 */
public class MyWalletTest extends PersonalJobTestCase {

    @Test
    public void walletShowsEntriesAndOpensTheTapped() throws Exception {
        signIn("7");
        // icon and bg_img are empty objects, and the row must still bind title and num.
        answer("member/wallet.html", "{\"items\":[{\"title\":\"骨头币\",\"num\":\"120\",\"icon\":{},\"bg_img\":{},"
                + "\"target\":{\"mode\":\"experience_detail\"}}]}");
        MyWalletActivity page = open("my_wallet", null);
        RecyclerView list = page.findViewById(R.id.personal_wallet_activity_list);
        // The list fills only after the answer arrives, so the test waits for exactly one item
        // before laying it out.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);

        assertEquals("骨头币", ((TextView) list.findViewById(R.id.personal_wallet_item_title)).getText().toString());
        assertEquals("120", ((TextView) list.findViewById(R.id.personal_wallet_item_value)).getText().toString());
        // Child 0 is the only row; its target mode experience_detail is read back as the class of
        // the next started intent.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ExperienceActivity.class.getName(), next.getComponent().getClassName());
    }
}
