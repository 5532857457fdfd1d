package org.pelrotec.jattsi.game;

/**
 * Contains the different states the game can have.
 */
public enum GameState {
		/**
		 * Each turn goes from PREROLL to ROLL_DICE to SET_SCORE; endGame sets ENDED.
		 */
		ENDED, 
		PREROLL, 
		ROLL_DICE, 
		SET_SCORE
}
