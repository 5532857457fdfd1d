package org.pelrotec.jattsi.ui.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.pelrotec.jattsi.Jattsi;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.GameState;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.score.Score;
import org.pelrotec.jattsi.game.score.SetScore;
import org.pelrotec.jattsi.ui.GUIConstants;
import org.pelrotec.jattsi.util.I18N;
import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * <p>
 * A JPanel displaying the score boards of the players in the current game, a row for
 * each score and a column for each player. The current player chooses the score to set
 * by pressing its button once the dice have been rolled.
 * </p>
 */
public class ScorePanel extends JPanel implements ActionListener, Subscriber
{
	static final long serialVersionUID = -2710938452811649021L;
	/**
	 * The players of the game, in the order of the columns.
	 */
	private Player[] players;
	/**
	 * The labels heading the columns with the names of the players.
	 */
	private JLabel[] lblPlayers;
	/**
	 * The scores of the players, indexed by row and column.
	 */
	private Score[][] scores;
	/**
	 * A button for each score, showing its value and choosing it when pressed.
	 */
	private JButton[][] btnScores;

	/**
	 * <p>
	 * Constructs an instance of ScorePanel for the current game, with the names of the
	 * scores in the first column and the scores of each player in a column of its own.
	 * </p>
	 */
	public ScorePanel()
	{
		Game game = Game.getInstance();
		game.addSubscriber(this);

		players = new Player[game.getNumberOfPlayers()];
		Iterator<Player> playerIterator = game.getPlayerIterator();
		for (int p = 0; p < players.length; p++)
			players[p] = playerIterator.next();

		int rows = players[0].getScoreBoard().getNumberOfScores();
		lblPlayers = new JLabel[players.length];
		scores = new Score[rows][players.length];
		btnScores = new JButton[rows][players.length];
		Dimension cellSize = new JButton("000").getPreferredSize();

		JPanel pnlScores = new JPanel(new GridBagLayout());
		pnlScores.setBorder(LineBorder.createGrayLineBorder());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(1, GUIConstants.INNER_SPACING, 1, GUIConstants.INNER_SPACING);

		for (int p = 0; p < players.length; p++)
		{
			lblPlayers[p] = new JLabel(players[p].getName(), SwingConstants.CENTER);
			gc.gridx = p + 1;
			gc.gridy = 0;
			pnlScores.add(lblPlayers[p], gc);

			Iterator<Score> scoreIterator = players[p].getScoreBoard().iterator();
			for (int row = 0; row < rows; row++)
			{
				scores[row][p] = scoreIterator.next();
				btnScores[row][p] = new JButton();
				btnScores[row][p].setPreferredSize(cellSize);
				btnScores[row][p].setToolTipText(scores[row][p].getDescription());
				btnScores[row][p].addActionListener(this);
				gc.gridy = row + 1;
				pnlScores.add(btnScores[row][p], gc);
			}
		}

		gc.gridx = 0;
		for (int row = 0; row < rows; row++)
		{
			JLabel lblScore = new JLabel(scores[row][0].getName());
			lblScore.setToolTipText(scores[row][0].getDescription());
			gc.gridy = row + 1;
			pnlScores.add(lblScore, gc);
		}

		setLayout(new GridBagLayout());
		add(pnlScores, new GridBagConstraints());

		update(game);
	}

	/**
	 * <p>
	 * Shows the values of the scores, marks the current player and enables the scores
	 * the current player may choose.
	 * </p>
	 */
	@Override
	public void update(Publisher publisher)
	{
		Game game = Game.getInstance();
		// Game.newTurn drops the subscribers of the last player's score board
		game.getCurrentPlayer().getScoreBoard().addSubscriber(this);

		for (int p = 0; p < players.length; p++)
		{
			lblPlayers[p].setFont(lblPlayers[p].getFont().deriveFont(
					players[p] == game.getCurrentPlayer() ? Font.BOLD : Font.PLAIN));
			for (int row = 0; row < scores.length; row++)
			{
				btnScores[row][p].setText(scores[row][p].toString());
				btnScores[row][p].setEnabled(isChoosable(scores[row][p], players[p]));
			}
		}
	}

	/**
	 * <p>
	 * Whether the player may choose the score now: the player is the current one, the
	 * dice have been rolled for the last time, and the score is an open set score, the
	 * next one in the score board if scores are set in order.
	 * </p>
	 * @param score the score to choose
	 * @param player the player whose score it is
	 * @return whether the score may be chosen
	 */
	private boolean isChoosable(Score score, Player player)
	{
		Game game = Game.getInstance();
		return player == game.getCurrentPlayer() &&
				game.getState().equals(GameState.SET_SCORE) &&
				score instanceof SetScore && score.getScore() < 0 &&
				(!game.isScoreInOrder() || score == player.getScoreBoard().getNextSetScore());
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		for (int row = 0; row < scores.length; row++)
			for (int p = 0; p < players.length; p++)
				if (e.getSource() == btnScores[row][p])
					setScore(scores[row][p]);
	}

	/**
	 * <p>
	 * Sets the chosen score, after asking the user first if it gives zero points.
	 * </p>
	 * @param score the chosen score
	 */
	private void setScore(Score score)
	{
		if (!Game.getInstance().isScoring(score))
		{
			int answer = JOptionPane.showConfirmDialog(this,
												I18N.translate("zeroScore", I18N.ERROR),
												I18N.translate("warningTitle", I18N.ERROR),
												JOptionPane.YES_NO_OPTION,
												JOptionPane.WARNING_MESSAGE);
			if (answer != JOptionPane.YES_OPTION)
			{
				return;
			}
		}

		Jattsi.getInstance().setScore(score);
	}
}
