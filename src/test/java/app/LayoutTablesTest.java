/*
 * Checks each path table in LayoutTables, read by reflection, against the limit that PAIRS pairs
 * it with. Each table must have its stated row count and seven columns, and must hold every number
 * from 1 to the limit in exactly one cell, with 0 elsewhere. Consecutive numbers must sit in cells
 * one row or one column apart, running from row 0 to a last two cells in the bottom row.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The path tables that GameCanvas and GameScreen build their levels on
public class LayoutTablesTest {

	// each table with the limit GameCanvas pairs it with, and its number of rows
	private static final String[][] PAIRS = {
		{ "One", "One", "10" }, { "Three", "Three", "10" }, { "Five", "Five", "10" }, { "Seven", "Six", "10" },
		{ "Nine", "Eight", "10" }, { "Eleven", "Ten", "10" }, { "Thirteen", "Twelve", "10" }, { "Fifteen", "Fourteen", "10" },
		{ "Seventeen", "Sixteen", "10" }, { "Nineteen", "Eighteen", "10" },
		{ "Two", "Two", "9" }, { "Four", "Four", "9" }, { "Six", "Five", "9" }, { "Eight", "Seven", "9" },
		{ "Ten", "Nine", "9" }, { "Twelve", "Eleven", "9" }, { "Fourteen", "Thirteen", "9" }, { "Sixteen", "Fifteen", "9" },
		{ "Eighteen", "Seventeen", "9" }, { "Twenty", "Nineteen", "9" }, { "Easy", "Easy", "10" } };

	@Test
	public void everyPathRunsFromTheTopRowStepByStepToTwoCellsInTheBottomRow() throws Exception {
		for (String[] pair : PAIRS) {
			// Table and limit names can differ, as with tableSeven and limitSix, so they come from
			// two separate fields.
			int[][] table = (int[][]) LayoutTables.class.getField("table" + pair[0]).get(null);
			int limit = LayoutTables.class.getField("limit" + pair[1]).getInt(null);
			String name = "table" + pair[0];
			assertEquals(name, Integer.parseInt(pair[2]), table.length);
			int[] rows = new int[limit + 1];
			int[] columns = new int[limit + 1];
			int cells = 0;
			for (int r = 0; r < table.length; r++) {
				assertEquals(name, 7, table[r].length);
				for (int c = 0; c < 7; c++) {
					int n = table[r][c];
					assertTrue(name, n >= 0 && n <= limit);
					if (n > 0) {
						// Columns are stored one-based, so only a number not yet seen sums to 0; a
						// row of 0 alone could not tell seen from unseen.
						assertEquals(name + " holds " + n + " twice", 0, columns[n] + rows[n]);
						rows[n] = r;
						columns[n] = c + 1;
						cells++;
					}
				}
			}
			// limit cells, all distinct and each from 1 to limit, means every number from 1 to
			// limit is present.
			assertEquals(name, limit, cells);
			assertEquals(name, 0, rows[1]);
			for (int n = 2; n <= limit; n++) {
				// Row and column distances must add to 1. For example, 4 at (2, 3) and 5 at (3, 3)
				// give 1 + 0, while a diagonal step gives 2.
				assertEquals(name + " steps from " + (n - 1), 1, Math.abs(rows[n] - rows[n - 1]) + Math.abs(columns[n] - columns[n - 1]));
			}
			// With both last numbers in the bottom row, the final step runs sideways along it.
			assertEquals(name, table.length - 1, rows[limit]);
			assertEquals(name, table.length - 1, rows[limit - 1]);
		}
	}
}
