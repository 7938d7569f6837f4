/*
 * Checks the record store on a Robolectric activity: records kept across closing and across a new
 * activity, opening without create, and use after close. setUp assigns MIDlet.DEFAULT_ACTIVITY,
 * and the first test replaces it midway to show that the data does not live in the activity.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;

import javax.microedition.MidpTestRunner;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(MidpTestRunner.class)
public class RecordStoreTest {

    @Before
    public void setUp() {
        // The activity is only built, not started, and it is set before any store is opened.
        MIDlet.DEFAULT_ACTIVITY = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void recordsSurviveCloseAndANewActivity() throws Exception {
        // as GameStore: load creates the store, save pads, writes and later overwrites record 1
        RecordStore rs = RecordStore.openRecordStore("sjol", true);
        assertEquals(0, rs.getNumRecords());
        rs.closeRecordStore();

        rs = RecordStore.openRecordStore("sjol", false);
        // Ids start at 1, and a null record of length 0 still takes an id.
        assertEquals(1, rs.addRecord(null, 0, 0));
        // Offset 1 and length 3 store only {1, 2, 3}, skipping the leading 9.
        assertEquals(2, rs.addRecord(new byte[] {9, 1, 2, 3}, 1, 3));
        rs.closeRecordStore();

        MIDlet.DEFAULT_ACTIVITY = Robolectric.buildActivity(Activity.class).get();
        rs = RecordStore.openRecordStore("sjol", false);
        assertEquals(2, rs.getNumRecords());
        // The empty record added as id 1 reads back as null.
        assertNull(rs.getRecord(1));
        assertArrayEquals(new byte[] {1, 2, 3}, rs.getRecord(2));
        rs.setRecord(2, new byte[] {7, 8}, 0, 2);
        rs.closeRecordStore();

        // With create set to true, an existing store is opened as is, not emptied.
        rs = RecordStore.openRecordStore("sjol", true);
        assertArrayEquals(new byte[] {7, 8}, rs.getRecord(2));
        rs.closeRecordStore();
    }

    @Test
    public void openWithoutCreateFailsForAMissingStoreAndCreatesNone() throws Exception {
        try {
            RecordStore.openRecordStore("sjol", false);
            fail();
        } catch (RecordStoreNotFoundException e) {
            // GameStore.saveRecord skips the save
        }
        // The second attempt also fails, so the failed open left no store behind. The test relies
        // on no store named sjol existing when it starts, although the other tests create one.
        try {
            RecordStore.openRecordStore("sjol", false);
            fail();
        } catch (RecordStoreNotFoundException e) {
        }
    }

    @Test
    public void aClosedStoreRefusesUse() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("sjol", true);
        rs.closeRecordStore();
        try {
            // Any RecordStoreException, subclasses included, satisfies the catch below.
            rs.addRecord(new byte[1], 0, 1);
            fail();
        } catch (RecordStoreException e) {
        }
    }

}
