package brilato.model.dominance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The value that a ranking gives one alternative, and the place it takes.
 */
public class AlternativeRanking {

	/** The position: the index of the alternative. */
	private int position;

	/** The value. */
	private float value;

	/** The ranking position: 1 for the highest value; equal values share one. */
	private int rankingPos;

	/**
	 * Instantiates a new alternative ranking.
	 *
	 * @param position the index of the alternative
	 * @param value the value
	 * @param rankingPos the ranking position
	 */
	public AlternativeRanking(int position, float value, int rankingPos) {
		this.position = position;
		this.value = value;
		this.rankingPos = rankingPos;
	}

	/**
	 * Gets the position.
	 *
	 * @return the index of the alternative
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public float getValue() {
		return value;
	}

	/**
	 * Orders a ranking by value, highest first; equal values keep their order.
	 *
	 * @param ranking the ranking
	 * @return the ordered copy
	 */
	public static AlternativeRanking[] orderRanking(AlternativeRanking[] ranking) {
		AlternativeRanking[] ordered = ranking.clone();
		Arrays.sort(ordered, Comparator.comparingDouble((AlternativeRanking a) -> a.value).reversed());
		return ordered;
	}

	/**
	 * Gets the alternatives that hold a ranking position.
	 *
	 * @param ranking the ranking
	 * @param rankingPos the ranking position
	 * @return the indexes of those alternatives
	 */
	public static Integer[] getAlternativesWithRankingPos(AlternativeRanking[] ranking, int rankingPos) {
		List<Integer> result = new ArrayList<Integer>();
		for (AlternativeRanking alternative : ranking) {
			if (alternative.rankingPos == rankingPos) {
				result.add(alternative.position);
			}
		}
		return result.toArray(new Integer[0]);
	}
}
