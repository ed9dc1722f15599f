package brilato.model.fpr;

import java.util.Arrays;

/**
 * A fuzzy preference relation: an n x n matrix where the value (i, j) is the degree to which the
 * alternative i is preferred to the alternative j. It is additive reciprocal: setting (i, j) to v
 * sets (j, i) to 1 - v.
 */
public class FPR implements Cloneable {

	/** Separates the rows in the text form. */
	private static final String ROW_SEPARATOR = "|";

	/** Separates the values of a row in the text form. */
	private static final String VALUE_SEPARATOR = ",";

	/** The values. */
	private Float[][] values;

	/**
	 * Instantiates a new FPR over n alternatives.
	 *
	 * @param n the number of alternatives
	 * @param indifference true to give every value 0.5, false to leave them unset
	 */
	public FPR(int n, boolean indifference) {
		values = new Float[n][n];
		if (indifference) {
			for (Float[] row : values) {
				Arrays.fill(row, 0.5f);
			}
		}
	}

	/**
	 * Instantiates a new FPR from the text that toString writes, for example "0.5,0.7|0.3,0.5".
	 *
	 * @param text the text form
	 */
	public FPR(String text) {
		String[] rows = text.split("\\" + ROW_SEPARATOR);
		values = new Float[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			String[] row = rows[i].split(VALUE_SEPARATOR);
			values[i] = new Float[row.length];
			for (int j = 0; j < row.length; j++) {
				values[i][j] = Float.valueOf(row[j]);
			}
		}
	}

	/**
	 * Gets the value (i, j).
	 *
	 * @param i the row
	 * @param j the column
	 * @return the value
	 */
	public Float getValue(int i, int j) {
		return values[i][j];
	}

	/**
	 * Sets the value (i, j) and, off the diagonal, its reciprocal (j, i) to 1 - value.
	 *
	 * @param i the row
	 * @param j the column
	 * @param value the value
	 */
	public void setValue(int i, int j, Float value) {
		values[i][j] = value;
		if (i != j) {
			values[j][i] = 1 - value;
		}
	}

	/**
	 * Gets the matrix of values.
	 *
	 * @return the values, by row
	 */
	public Float[][] getFPR() {
		return values;
	}

	@Override
	public FPR clone() {
		FPR copy = new FPR(values.length, false);
		for (int i = 0; i < values.length; i++) {
			copy.values[i] = values[i].clone();
		}
		return copy;
	}

	/**
	 * The text form: the rows joined with '|', the values of a row with ','.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				text.append(ROW_SEPARATOR);
			}
			for (int j = 0; j < values[i].length; j++) {
				if (j > 0) {
					text.append(VALUE_SEPARATOR);
				}
				text.append(values[i][j]);
			}
		}
		return text.toString();
	}
}
