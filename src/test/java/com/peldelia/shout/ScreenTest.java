/*
 * Shared helpers for tests that run inside ActivityMain. main launches it, and open picks a drawer
 * row by its visible label. earn builds a server balance by pushing Earn records to the Firebase
 * database and letting Util.AttemptNiceWork credit them. api and text give tests the app's service
 * client and a TextView's string. earn reads the user id from Preference, so it acts for whichever
 * user was signed in before it.
 */
package com.peldelia.shout;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Interfaces.Appservice;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** ActivityMain as the app opens it, its drawer rows, and a balance earned the app's way. */
abstract class ScreenTest extends AppTest {

    static ActivityMain main() {
        return launch(ActivityMain.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class).putExtra("FName", ""));
    }

    /** Taps the drawer row showing the label and returns the fragment then in the content frame. */
    static Fragment open(ActivityMain main, int label) {
        ListView menu = main.findViewById(R.id.lvDrawerMenu);
        for (int i = 0; i < menu.getCount(); i++) {
            // Rows are inflated with a null convertView, so a label can be read even for a row the
            // ListView has not laid out.
            View row = menu.getAdapter().getView(i, null, menu);
            if (text(row, R.id.tv_itemName).equals(main.getString(label))) {
                // Position and id are both i; idling the main looper afterwards lets the fragment
                // transaction run before the content frame is queried.
                menu.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe);
            }
        }
        // Reached only when no row's label equals the requested string, for example when the
        // drawer's items change.
        throw new AssertionError("no drawer row " + main.getString(label));
    }

    /** Impression earn records for the signed-in user in the database, then Weekly/NiceWork credits them. */
    static void earn(int n) throws Exception {
        String uid = Preference.getUID();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("bubbleshot/Earn/" + uid);
        Map<String, String> record = new HashMap<>();
        record.put("user_unique_id", uid);
        record.put("status", "2");
        record.put("task", "1");
        // Each push() makes a fresh child key, so n identical records are added rather than one
        // being overwritten.
        for (int i = 0; i < n; i++) ref.push().setValue(record);
        boolean[] written = {false};
        // The single-value listener fires once the reference can be read, and it serves as the
        // signal that the pushed records are in place before AttemptNiceWork runs.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                written[0] = true;
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        await(() -> written[0]);
        Util.AttemptNiceWork();
        // Polls the balance API until main_balance equals n as a string; earn(2) waits for "2", so
        // it only returns once the balance is exactly n.
        await(() -> ("" + n).equals(api().getDataUserBalance(uid).execute().body().getMain_balance()));
    }

    static Appservice api() {
        return Appcontroller.getInstance().getApi();
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // The decor view covers the whole window, including views inside fragments in the content
        // frame.
        return text(activity.getWindow().getDecorView(), id);
    }
}
