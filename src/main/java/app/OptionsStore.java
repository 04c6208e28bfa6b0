/*
 * Persists five settings (three counts, sound and vibration) in one record of an RMS record store,
 * and keeps the current values in static fields. The constructor loads the stored record if any
 * exists, otherwise it writes the defaults. A record holds three ints followed by two booleans, 14
 * bytes in all. saveOptions writes only to the store, and loadOptions copies the store back into
 * the fields.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class OptionsStore {

    /**
     * Defaults that stay in effect until loadOptions reads a record successfully.
     */
    public static int easyRecordCount = 1;
    public static int hardRecordCount = 1;
    public static int survivalRecordCount = 1;
    public static boolean soundOn = true;
    public static boolean vibrationOn = true;

    public OptionsStore() {
        if (OptionsStore.hasStoredOptions()) {
            OptionsStore.loadOptions();
        } else {
            OptionsStore.saveOptions(1, 1, 1, true, true);
        }
    }

    private static boolean hasStoredOptions() {
        try {
            // Opening with create=true makes the store if it is absent, so a first run finds zero
            // records and returns false. Any RecordStoreException also returns false, which makes
            // the constructor write the defaults.
            RecordStore store = RecordStore.openRecordStore("DB_Piggy_Shooter_334455", true);
            final int numRecords = store.getNumRecords();
            store.closeRecordStore();
            if (numRecords <= 0) {
                return false;
            }
            return true;
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The parameters shadow the static fields, which are not changed here. Callers update those
     * separately or call loadOptions afterwards.
     */
    protected static void saveOptions(final int easyRecordCount, final int hardRecordCount, final int survivalRecordCount, final boolean soundOn, final boolean vibrationOn) {
        try {
            final RecordStore open = RecordStore.openRecordStore("DB_Piggy_Shooter_334455", true);
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeInt(easyRecordCount);
            dataOutputStream.writeInt(hardRecordCount);
            dataOutputStream.writeInt(survivalRecordCount);
            dataOutputStream.writeBoolean(soundOn);
            dataOutputStream.writeBoolean(vibrationOn);
            dataOutputStream.flush();
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            if (open.getNumRecords() > 0) {
                // overwrite the last record in the store
                final RecordEnumeration enumerateRecords = open.enumerateRecords(null, null, true);
                // numRecords > 0 guarantees at least one element, so the loop always replaces this
                // initial 1 with the id of the last element the enumeration yields.
                int nextRecordId = 1;
                while (enumerateRecords.hasNextElement()) {
                    nextRecordId = enumerateRecords.nextRecordId();
                }
                open.setRecord(nextRecordId, byteArray, 0, byteArray.length);
            }
            else {
                open.addRecord(byteArray, 0, byteArray.length);
            }
            byteArrayOutputStream.reset();
            byteArrayOutputStream.close();
            dataOutputStream.close();
            open.closeRecordStore();
        }
        catch (Exception ex) {
            // Failures are printed and swallowed, so callers get no signal that saving failed.
            System.out.println(new StringBuffer("Problen in writeInBuyAppOptionDB=").append(ex).toString());
        }
    }

    protected static void loadOptions() {
        try {
            final RecordStore open = RecordStore.openRecordStore("DB_Piggy_Shooter_334455", true);
            // One 1000-byte buffer is reused for every record. After each reset() the stream reads
            // from its start again, so only the first 14 bytes are used.
            final byte[] b = new byte[1000];
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(b);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // Records are read by id from 1 to N, and each one overwrites the fields, so the last
            // record read wins. This relies on the ids running contiguously from 1.
            for (int i = 1; i <= open.getNumRecords(); ++i) {
                open.getRecord(i, b, 0);
                OptionsStore.easyRecordCount = dataInputStream.readInt();
                OptionsStore.hardRecordCount = dataInputStream.readInt();
                OptionsStore.survivalRecordCount = dataInputStream.readInt();
                OptionsStore.soundOn = dataInputStream.readBoolean();
                OptionsStore.vibrationOn = dataInputStream.readBoolean();
                byteArrayInputStream.reset();
            }
            byteArrayInputStream.close();
            dataInputStream.close();
            open.closeRecordStore();
        }
        catch (Exception ex) {
            // Errors leave the fields holding whatever the steps before the failure assigned.
            System.out.println(new StringBuffer("Problen in readBuyAppOptionDB=").append(ex).toString());
        }
    }

}
