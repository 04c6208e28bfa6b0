package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ScoreStore {
	String storeName = "";
	private ScoreComparator comparator = new ScoreComparator();
	String[] names;
	int[] scores;
	private int[] recordIds;


	public ScoreStore() {
		// If the easy store is empty, names and scores stay null until load is called.
		if (hasRecords() == true) {
			load("easy");
		}
	}

	/**
	 * Checks only the easy store and creates it if absent. Any RecordStoreException counts as no
	 * records.
	 */
	private static boolean hasRecords() {
		try {
			final RecordStore db = RecordStore.openRecordStore(
					"Score_DB_Easy_#&&22", true);
			final int numRecords = db.getNumRecords();
			db.closeRecordStore();
			if (numRecords > 0) {
				return true;
			} else {
				return false;
			}
		} catch (final RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
			return false;
		}
	}

	protected final void load(final String game) {
		try {
			
			if (game.equals("easy")) {
				// the name of the database - choosing easy or hard database
				storeName = "Score_DB_Easy_#&&22";
			} else if (game.equals("hard")) {
				// the name of the database - choosing easy or hard database
				storeName = "Score_DB_Hard#&&22";
			} else {
				// Any game name other than "easy" or "hard" selects the survival store.
				storeName = "Score_DB_Survival#&&22";
			}

			// open the named record store with possible creation
			final RecordStore db = RecordStore.openRecordStore(storeName, true);

			// enumerate over all the records in the db
			final RecordEnumeration enumHighScore = db.enumerateRecords(null,
					comparator, true);
			// get the number of records in the db
			final int numRecords = db.getNumRecords();
			// size arrays for info
			recordIds = new int[numRecords];
			names = new String[numRecords];
			scores = new int[numRecords];
			// iterate over all the records in the db
			for (int i = 0; enumHighScore.hasNextElement(); i++) {
				// get the record id for this record
				final int recordId = enumHighScore.nextRecordId();
				// use a bytearray input that has the records binary data
				final ByteArrayInputStream bais = new ByteArrayInputStream(db
						.getRecord(recordId));
				// use a datainput to decode the utf for the name and the int
				// for the score
				final DataInputStream dis = new DataInputStream(bais);
				// store the id, the name, and the score
				recordIds[i] = recordId;
				// Each record must be a UTF name followed by an int score. Any exception is
				// printed and swallowed, and can leave the arrays partly filled.
				names[i] = dis.readUTF();
				scores[i] = dis.readInt();
				// close up all the streams
				bais.reset();
				bais.close();
				dis.close();
			}
			// close the record store
			db.closeRecordStore();

		} catch (final Exception e) {
			System.out.println("Problen in Read Scheduled ... DB=" + e);
		}
	}
}
