package org.pelrotec.jattsi.game.ai;

import org.pelrotec.jattsi.Jattsi;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.RemotePlayer;
import org.pelrotec.jattsi.game.score.Score;
import org.pelrotec.jattsi.game.score.SetScore;

/**
 * An AI implementation where different ingelligence levels can be assigned.
 *
 */
public class IntelligentAI extends Player implements RemotePlayer {

	/** serialVersionUID */
	static final long serialVersionUID = -1983578276944611279L;
	private boolean hold, search;
	
	/**
	 * Creates intelligent AI.
	 * @param name
	 * @param hold if true, AI knows what dices to hold
	 * @param search if true, AI searches for the best possible score after every roll
	 */
	public IntelligentAI(String name, boolean hold, boolean search) {
		super(name);
		this.hold = hold;
		this.search = search;
	}

	/**
	 * @param name
	 * @return an AI with lowest intelligence
	 */
	public static IntelligentAI createLowIntelligenceAI(String name) {
		return new IntelligentAI(name, false, false);
	}
	
	/**
	 * @param name
	 * @return an AI with medium intelligence
	 */
	public static IntelligentAI createMediumIntelligenceAI(String name) {
		return new IntelligentAI(name, true, false);
	}
	
	/**
	 * @param name
	 * @return an AI with highest intelligence
	 */
	public static IntelligentAI createHighIntelligenceAI(String name) {
		return new IntelligentAI(name, true, true);
	}

	public void turnStart(){
		Game game = Game.getInstance();
		Score setScore = null;

		// Rolls until no rolls remain, so only the score picked after the last roll is handed on.
		while(game.getRollsRemaining()>0){
			game.rollDice();
			// The search runs only when scores need not be filled in order; otherwise the target
			// is the next empty score in board order.
			if(search && !game.isScoreInOrder())
				setScore = searchForBestScore();
			else
				setScore = getScoreBoard().getNextSetScore();
			
			// getNextSetScore only returns SetScore entries, so this cast holds whenever a score
			// was found.
			if(hold)
				((SetScore)setScore).holdDice(game.getDice());
		}

		// If no rolls remain at turn start, the loop never runs and null is passed here.
		Jattsi.getInstance().setScore(setScore);
	}

	private Score searchForBestScore(){
		//TODO: Crude approximations (searching is hard), improve with experimentation or maths
		return getScoreBoard().getNextSetScore();
	}

}
