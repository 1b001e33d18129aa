/*
 * Two Robolectric tests drive the recordings page against canned replies for device 9, taken from
 * FeederPlanTest.device(). Each test registers its replies before opening the route. Each then
 * waits until the adapter holds both rows before it acts, and reads back the parameters the page
 * posted. The first test reaches a delete through edit mode and select-all. The second taps rows
 * directly.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.feed.FeedAudioActivity;

import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;

/**
 * The call-pet recordings: route device_feeder_audio lists the recordings of
 * jjdDevice/feeder/audio.html?do=list; tapping one that is not in use posts it to
 * audio.html?do=selected, while the one in use posts nothing.
 */
public class FeederAudioTest extends DeviceJobTestCase {

    @Test
    public void selectAllLeavesTheRecordingInUseOutOfADelete() throws Exception {
        // Recording 3 carries checked:true, which makes it the one in use, so the later delete may
        // carry only 2.
        answer("jjdDevice/feeder/audio.html?do=list", "{\"can_operate\":true,\"list\":["
                + "{\"audio_id\":\"3\",\"title\":\"我的录音\",\"length\":\"4\",\"checked\":true},"
                + "{\"audio_id\":\"2\",\"title\":\"开饭啦\",\"length\":\"5\"}]}");
        answer("jjdDevice/feeder/audio.html?do=delete", "{}");
        FeedAudioActivity page = open("device_feeder_audio", FeederPlanTest.device());

        RecyclerView list = page.findViewById(R.id.device_audio_manager_list);
        // Rows arrive after the list request returns, so acting before the adapter holds both rows
        // would hit an empty list.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Edit mode has to be entered first, so that the check-all control and the delete button
        // act on the rows.
        page.findViewById(R.id.device_common_action_edit).performClick();
        page.findViewById(R.id.device_common_action_check).performClick();
        page.findViewById(R.id.device_audio_manager_button).performClick();
        // The delete goes out only once the confirmation dialog's sure button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.device_dialog_unbind_sure).performClick();

        // Select-all covered both rows, yet audio_ids is just "2", with no comma-joined 3.
        assertEquals("2", request("jjdDevice/feeder/audio.html?do=delete").param("audio_ids"));
    }

    @Test
    public void recordingsAreListedAndATappedOneIsSelected() throws Exception {
        answer("jjdDevice/feeder/audio.html?do=list", "{\"can_operate\":true,\"list\":["
                + "{\"audio_id\":\"1\",\"title\":\"默认录音\",\"length\":\"3\",\"checked\":true,\"is_system\":true},"
                + "{\"audio_id\":\"2\",\"title\":\"开饭啦\",\"length\":\"5\"}]}");
        answer("jjdDevice/feeder/audio.html?do=selected", "{}");
        FeedAudioActivity page = open("device_feeder_audio", FeederPlanTest.device());

        RecyclerView list = page.findViewById(R.id.device_audio_manager_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("9", request("jjdDevice/feeder/audio.html?do=list").param("device_id"));
        assertEquals("开饭啦", FeederPlanTest.text(list, 1, R.id.df_audio_item_text_name));

        // Row 0 is tapped first on purpose. Because it is the checked one, this tap must post
        // nothing, which the count of exactly one selected request below proves.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2", request("jjdDevice/feeder/audio.html?do=selected").param("audio_id"));
        assertTrue(server.requests().stream().filter(r -> r.key().equals("jjdDevice/feeder/audio.html?do=selected")).count() == 1);
    }
}
