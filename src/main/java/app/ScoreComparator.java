/*
 * Orders score records by their int score, ascending, so a lower score precedes a higher one. Each
 * record is read as a UTF name, which is skipped, then the int score, the layout saveScore writes.
 * If reading throws, any score not yet read stays 0.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

final class ScoreComparator implements RecordComparator {
	public final int compare(byte[] rec1, byte[] rec2) {
		ByteArrayInputStream bais;
		DataInputStream dis;
		int s1 = 0, s2 = 0;
		// Read the score of each record
		try {
			bais = new ByteArrayInputStream(rec1);
			dis = new DataInputStream(bais);
			dis.readUTF();
			s1 = dis.readInt();
			bais.close();
			dis.close();

			bais = new ByteArrayInputStream(rec2);
			dis = new DataInputStream(bais);
			dis.readUTF();
			s2 = dis.readInt();
			bais.close();
			dis.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (s1 == s2) {
			return RecordComparator.EQUIVALENT;
		} else if (s1 < s2) {
			return RecordComparator.PRECEDES;
		}
		return RecordComparator.FOLLOWS;
	}
}
