/*
 * Checks the help screen: a question submitted through the API beforehand is listed, sending with
 * an empty input is refused with a toast, and a typed message is added to the end of the list with
 * the input cleared. The list adapter is set only after the server answers, so the test waits for
 * it before reading any rows.
 */
package com.peldelia.shout;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.Fragment.HelpFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HelpTest extends ScreenTest {

    @Test
    public void helpListsMessagesSendsNewOneAndRefusesEmpty() throws Exception {
        signedIn("");
        // Submitted before the screen opens, so a new account's list starts with exactly this one
        // message.
        api().getSubmitHelp(Preference.getUID(), "How do I withdraw?").execute();
        ActivityMain main = main();
        assertTrue(open(main, R.string.help) instanceof HelpFragment);
        RecyclerView list = main.findViewById(R.id.rv_help_list);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("How do I withdraw?", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_msg));

        EditText input = main.findViewById(R.id.edt_help_text);
        // With nothing typed, the send button only shows a toast and the list stays at one item.
        main.findViewById(R.id.ibSendHelp).performClick();
        assertEquals("type your question..", toast());
        input.setText("Still waiting");
        main.findViewById(R.id.ibSendHelp).performClick();
        // The list grows to two only after the server answers, so the test waits for that.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("", input.getText().toString());
        assertEquals("Still waiting", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_msg));
    }
}
