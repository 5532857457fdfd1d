package org.pelrotec.jattsi.util;

import java.util.Comparator;

import org.pelrotec.jattsi.game.Player;

/**
 * Orders players by their total score, the lowest first.
 *
 */
public class PlayerRankComparator implements Comparator<Player> {
	@Override
	public int compare(Player p1, Player p2) {
		return Integer.compare(p1.getTotalScore(), p2.getTotalScore());
	}
}
