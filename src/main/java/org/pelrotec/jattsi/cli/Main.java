package org.pelrotec.jattsi.cli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.InputMismatchException;
import java.util.Iterator;
import java.util.Scanner;

import org.pelrotec.jattsi.game.Dice;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.GameState;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.score.Score;
import org.pelrotec.jattsi.game.score.SetScore;

/**
 * A command line interface (CLI) for the game of Jattsi / Yatzy.
 *
 */
public class Main {

	/**
	 * Start the application.
	 * 
	 * @param args	Arguments that are passed when starting the application.
	 */
	public static void main(String[] args) {
		new Main();	
	}
	
	/**
	 * Start the application.
	 */
	public Main() {
		newGame();
		Game g = Game.getInstance();

		while (!g.getState().equals(GameState.ENDED)) {
			Player p = g.getCurrentPlayer();
			write(p.getName(), true);
			write(p.getScoreBoard().toString(), true);
			roll(p);
			score(p);
			write(p.getScoreBoard().toString(), true);
			if (g.hasMoreTurns())
				g.newTurn();
			else
				g.endGame();
		}
	}
	
	/**
	 * Let the user input a new game.
	 */
	private void newGame() {
		// getPlayers returns at least one player, as the Game constructor reads the first
		// player's score board.
		Game.newGame(getPlayers(), false);
		Game.getInstance().newTurn();
	}
	
	/**
	 * Ask the players who will play the game.
	 * 
	 * @return	A list of the players in the game.
	 */
	private ArrayList<Player> getPlayers() {
		ArrayList<Player> players = new ArrayList<Player>();
		Scanner s = new Scanner(System.in);

		String name = "";
		// One name per line until an empty line after the first name; a name of only spaces is
		// skipped.
		while(true) {
			name = s.nextLine();
			if (name.equals("") && !players.isEmpty())
				break;
			else if (Player.isValidPlayerName(name))
				players.add(new Player(name));
		}
		return players;
	}
	
	/**
	 * Write the given text to the standard output.
	 * 
	 * @param text		The text to write to standard output.
	 * @param newline	If the text should end with a newline character.
	 */
	private void write(String text, boolean newline) {
		if (newline)
			System.out.println(text);
		else 
			System.out.print(text);
	}
	
	/**
	 * Let the player roll the dice.
	 * 
	 * @param p			The player to ask for rolls.
	 */
	private void roll(Player p) {
		// The first roll is made without asking, so with three rolls the menu first shows 2
		// remaining.
		Game.getInstance().rollDice();
		while (Game.getInstance().getRollsRemaining() > 0) {
			write("Rolls remaining: " + Game.getInstance().getRollsRemaining(), true);
			showDice(Game.getInstance().getDice());
			// The menu has one more entry than there are dice: 0 rolls, and 1 to n toggles die
			// n-1, so users count dice from one.
			for (int i = 0; i < Game.getInstance().getDice().length + 1; i++) {
				if (i == 0) 
					write("0: Roll dice, ", false);
				else 
					write(i + ": " + (Game.getInstance().getDice()[i-1].isHeld() ? 
							"release " : "hold ") + "dice " + i + ", ", false);
			}
			write("", true);
			// With five dice the accepted range is 0 to 5.
			int choice = inputInt("Your choice: ", 0, Game.getInstance().getDice().length);
			if (choice > 0) 
				Game.getInstance().getDice()[choice-1].switchHeld();
			else 
				Game.getInstance().rollDice();
		}
	}
	
	/**
	 * Input an integer from keyboard input.
	 * 
	 * @param message	The message to write to the user.
	 * @param min		The minimum value of the integer.
	 * @param max		The maximum value of the integer.
	 * @return			The inputed integer.
	 */
	private int inputInt(String message, int min, int max) {
		Scanner s = null;
		int input = 0;
		while(true) {
			write(message, false);
			try {
				s = new Scanner(System.in);
				input = s.nextInt();
			} catch (InputMismatchException i) {
				write("You must enter an integer between " + min + " and " + max + "!", true);
				continue;
			}
			// Both bounds are inclusive.
			if (input >= min && input <= max) 
				break;
			else 
				write("You must enter an integer between " + min + " and " + max + "!", true);
		}
		return input;
	}

	/**
	 * Show the value of some dice.
	 * 
	 * @param dice		The dice to use.
	 */
	private void showDice(Dice[] dice) {
		for (int i = 0; i < dice.length; i++) {
			write("Dice " + (i+1) + " shows " + (dice[i].getValue()) + " and is " + 
					(dice[i].isHeld() ? "" : "not ") + "held.", true);
		}
	}
	
	/**
	 * Score the players current score.
	 * 
	 * @param p			The player to ask for score.
	 */
	private void score(Player p) {
		SetScore setscore;
		
		// Repeats until the chosen score would give points, or the user accepts a zero score.
		do {
			write(p.getScoreBoard().toString(), true);
			showDice(Game.getInstance().getDice());
			int index = -1;
			Iterator<Score> iterator = p.getScoreBoard().iterator();
			HashMap<Integer, Score> scores = new HashMap<Integer, Score>();
			while (iterator.hasNext()) {
				Score score = iterator.next();
				// index counts every score on the board, including ones not listed, so the numbers
				// shown match positions in the board's iteration order. Only open set scores are
				// listed and can be chosen.
				index++;
				if (!(score instanceof SetScore) || score.getScore() >= 0) 
					continue;
				scores.put(index, score);
				write(index + ": " + score.getName() + ", ", false);
			}
			write("", true);
			int choice = inputInt("Your choice: ", 0, 16);
			setscore = (SetScore)scores.get(choice);
			// A number that is not listed asks again.
		} while (setscore == null || !setscore.isScoring(Game.getInstance().getDice()) && 
				!askYesNo("Your score will be zero! Do you want to continue (y/n)?"));
		setscore.setScore(Game.getInstance().getDice());
	}

	/**
	 * Ask the user a yes or no question.
	 * 
	 * @param question	The question to ask the user.
	 * @return			Returns true if user answered yes, false if no.
	 */
	private boolean askYesNo(String question) {
		Scanner s = new Scanner(System.in);

		String answer = "";
		while(true) {
			write(question, false);
			// Lowercased first, so "Y" and "YES" also count; any other answer asks again.
			answer = s.nextLine().toLowerCase();
			if (answer.equals("y") || answer.equals("yes")) 
				return true;
			else if (answer.equals("n") || answer.equals("no")) 
				return false;
			else {
				write("You must answer 'y' or 'n'!", true);
			}
		}
	}

}
