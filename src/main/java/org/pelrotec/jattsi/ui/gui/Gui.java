/*
 * Implements the application's user-interface operations with Swing dialogs around a single
 * MainWindow, which showMain creates and newGame replaces. Loading and saving first ask for
 * confirmation when something could be lost (a game not yet ended, or an existing file), then pass
 * the chosen file to the game's load or save call and turn each failure into an error Message
 * shown through showMessage. The ranking dialog reads players from the game's ranking iterator and
 * lays them out in a three-column grid. applicationTerminate and newGame dereference main, so
 * showMain must have run first.
 */
package org.pelrotec.jattsi.ui.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.GameState;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.ui.UI;
import org.pelrotec.jattsi.util.I18N;
import org.pelrotec.jattsi.util.Message;
import org.pelrotec.jattsi.util.MessageType;

public class Gui implements UI
{
	/** The main frame for the application */
	private MainWindow main;

	@Override
	public void applicationTerminate()
	{
		main.setVisible(false);
		main.dispose();
	}
	
	@Override
	public void showLoadGame()
	{
		// The question is skipped when no game exists or the current one is ENDED, because then no
		// unfinished game would be replaced.
		if (Game.getInstance() != null && !Game.getInstance().getState().equals(GameState.ENDED))
		{
			int answer = JOptionPane.showConfirmDialog(main, 
												I18N.translate("loadGameInProgress", I18N.ERROR),
												I18N.translate("loadGameTitle", I18N.TEXT),
												JOptionPane.YES_NO_OPTION,
												JOptionPane.WARNING_MESSAGE);
			// Any answer other than YES, including closing the dialog, aborts before the file
			// chooser is shown.
			if (answer != JOptionPane.YES_OPTION) 
			{
				return;
			}
		}

		JFileChooser chooser = new JFileChooser();
    	
		chooser.setApproveButtonText(I18N.translate("loadGameApprove", I18N.TEXT));
        chooser.setApproveButtonToolTipText(I18N.translate("loadGameApproveToolTip", I18N.TEXT));
        chooser.setDialogTitle(I18N.translate("loadGameTitle", I18N.TEXT));
        
    	if (chooser.showOpenDialog(main) == JFileChooser.APPROVE_OPTION)
    	{
    		try
    		{
    			// On success the main window is rebuilt by newGame so it shows the loaded game.
    			Game.loadGame(chooser.getSelectedFile());
    			newGame();
    		}
    		catch (FileNotFoundException notFoundException)
    		{
    			// FileNotFoundException is a subclass of IOException, so this handler must stay
    			// above the IOException one to give a missing or unopenable file its own message.
    			Message message = new Message(
    								String.format(I18N.translate("fileNotFound", I18N.ERROR), chooser.getSelectedFile()),
    								I18N.translate("errorTitle", I18N.ERROR),
    								MessageType.ERROR_MESSAGE);

    			showMessage(message);
    		}
    		catch (IOException ioException)
    		{
    			// Other I/O failures, including an InvalidClassException for a file that holds
    			// something other than a Game, print a stack trace and show the generic load
    			// error.
    			ioException.printStackTrace();
    			Message message = new Message(
    								String.format(I18N.translate("loadError", I18N.ERROR), chooser.getSelectedFile()),
    								I18N.translate("errorTitle", I18N.ERROR),
    								MessageType.ERROR_MESSAGE);

    			showMessage(message);
    		}
    		catch (ClassNotFoundException classNotFoundException)
    		{
    			// A class that cannot be found during deserialization gets the same load error
    			// text, without a stack trace.
    			Message message = new Message(
    								String.format(I18N.translate("loadError", I18N.ERROR), chooser.getSelectedFile()),
    								I18N.translate("errorTitle", I18N.ERROR),
    								MessageType.ERROR_MESSAGE);
    			
    			showMessage(message);
    		}
    	}
	}

	@Override
	public void showSaveGame()
	{
		JFileChooser chooser = new JFileChooser();
    	
		chooser.setApproveButtonText(I18N.translate("saveGameApprove", I18N.TEXT));
        chooser.setApproveButtonToolTipText(I18N.translate("saveGameApproveToolTip", I18N.TEXT));
        chooser.setDialogTitle(I18N.translate("saveGameTitle", I18N.TEXT));
        
    	if (chooser.showSaveDialog(main) == JFileChooser.APPROVE_OPTION)
    	{
    		// If file exists, query user if file should be overwritten
    		if (chooser.getSelectedFile().exists())
    		{
    			// Only an existing file triggers the overwrite question; declining returns without
    			// saving anything.
    			int answer = JOptionPane.showConfirmDialog(main, 
					String.format(I18N.translate("fileExists", I18N.ERROR), chooser.getSelectedFile()),
					I18N.translate("warningTitle", I18N.ERROR),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
    			if (answer != JOptionPane.YES_OPTION) 
    			{
    				return;
    			}
    		}
    		
    		try
    		{
    			// Failures here are reported like load failures, with the saveError text in place
    			// of loadError.
    			Game.getInstance().saveGame(chooser.getSelectedFile());
    		}
    		catch (FileNotFoundException notFoundException)
    		{
    			Message message = new Message(
    								String.format(I18N.translate("fileNotFound", I18N.ERROR), chooser.getSelectedFile()),
    								I18N.translate("errorTitle", I18N.ERROR),
    								MessageType.ERROR_MESSAGE);
	
    			showMessage(message);
    		}
    		catch (IOException ioException)
    		{
    			ioException.printStackTrace();
    			Message message = new Message(
    								String.format(I18N.translate("saveError", I18N.ERROR), chooser.getSelectedFile()),
    								I18N.translate("errorTitle", I18N.ERROR),
    								MessageType.ERROR_MESSAGE);

    			showMessage(message);
    		}
    	}
	}

	@Override
	public void showNewGame()
	{
		new NewGameDialog(main);
	}

	@Override
	public void showAbout()
	{
		JTextArea text = new JTextArea(
				String.format("Jattsi %s, Copyright %s, %s, %s, %s\n\n", Game.VERSION,
																	  Game.COPYRIGHT_YEARS,
																	  "Alex Sample",
																	  "http://www.jattsi.example/",
																	  "author@jattsi.example") +
				I18N.translate("aboutDialog", I18N.TEXT));
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		// With horizontal scrolling off and word wrapping on, long text wraps inside the 400 by
		// 300 view instead of widening the dialog.
		JScrollPane scroll = new JScrollPane(text, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.setPreferredSize(new Dimension(400, 300));
		
		JOptionPane.showMessageDialog(main, scroll, I18N.translate("aboutDialogTitle", I18N.TEXT), JOptionPane.PLAIN_MESSAGE);
	}

	@Override
	public void showMain()
	{
        // Constructing the frame also makes it visible and, if a game already exists, builds the
        // game panels.
        main = new MainWindow();
	}

	/**
	 * <p>
	 * Shows the ranking dialog with the given title.
	 * </p>
	 * @see #showRanking()
	 */
	private void showRanking(Window parent, String title)
	{
		// The first row is a header: an empty rank cell, the name caption and the right-aligned
		// points caption.
		JPanel panel = new JPanel(new GridBagLayout());
    	GridBagConstraints constraints = new GridBagConstraints();
    	Insets insets = new Insets(0, 5, 5, 5);
    	// The score column uses endInsets, which drops the bottom gap the other two columns keep.
    	Insets endInsets = new Insets(0, 5, 0, 5);
    	
    	constraints.anchor = GridBagConstraints.CENTER;
    	constraints.insets = insets;
    	panel.add(new JLabel(), constraints);
    	constraints.gridx = 1;
    	panel.add(new JLabel(I18N.translate("name", I18N.TEXT)), constraints);
    	JLabel points = new JLabel(I18N.translate("points", I18N.TEXT));
    	points.setHorizontalAlignment(SwingConstants.RIGHT);
    	constraints.insets = endInsets;
    	constraints.gridx = 2;
    	panel.add(points, constraints);
    	
		JLabel label;
		
		int numberOfPlayers = Game.getInstance().getNumberOfPlayers();
		Iterator<Player> iterator = Game.getInstance().getRankingIterator();
		int rank = 0;
		Player lastPlayer = null;
		
		while (iterator.hasNext())
		{
			constraints.anchor = GridBagConstraints.FIRST_LINE_END;
			
			Player currentPlayer = iterator.next();
			
			// The rank rises only for the first player and whenever a total score differs from the
			// one before it, so equal neighbouring scores share a rank; scores 250, 250, 180 give
			// ranks 1, 1, 2.
			if (lastPlayer == null || 
					(lastPlayer != null && 
					lastPlayer.getTotalScore() != currentPlayer.getTotalScore()))
				rank++;

			// Lower ranks are drawn in lighter shades of grey
			int colourStep = numberOfPlayers > 1 ? 127 / (numberOfPlayers - 1) : 0;
			// Integer division spreads the grey from black up to about 127: with 4 players the
			// step is 42, so ranks 1 to 4 get components 0, 42, 84 and 126; one player gives step
			// 0, avoiding a division by zero.
			int colourComponent = (rank - 1) * colourStep;
			
			Color currentColour = new Color(
					colourComponent,
					colourComponent, 
					colourComponent);
			
			// Rank
			label = new JLabel(String.valueOf(rank));
			label.setForeground(currentColour);
			constraints.insets = insets;
			constraints.gridx = 0;
			panel.add(label, constraints);
			
			// Name
			label = new JLabel(currentPlayer.getName());
			label.setForeground(currentColour);
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.gridx = 1;
			panel.add(label, constraints);
			
			// Score
			label = new JLabel(String.valueOf(currentPlayer.getTotalScore()));
			label.setForeground(currentColour);
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			constraints.insets = endInsets;
			constraints.gridx = 2;
			panel.add(label, constraints);
		
			lastPlayer = currentPlayer;
		}
		
    	// The grid is wrapped in a default FlowLayout panel so it keeps its preferred size inside
    	// the dialog.
    	JPanel dialogPanel = new JPanel();
    	dialogPanel.add(panel);
    	
    	JOptionPane.showMessageDialog(main, dialogPanel, title, JOptionPane.PLAIN_MESSAGE);
	}
	
	@Override
	public void showRanking() 
	{
		String title = "";
		
		// An ended game's ranking is titled as the final result; otherwise as current standings.
		if (Game.getInstance().getState().equals(GameState.ENDED))
		{
			title = I18N.translate("rankingTitleResult", I18N.TEXT);
		}
		else
		{
			title = I18N.translate("rankingTitle", I18N.TEXT);
		}
		
		showRanking(main, title);
	}

	@Override
	public void newGame() 
	{
        // The old frame is hidden and disposed before the new one is built, and the new frame's
        // constructor builds its panels from the current game instance.
        main.setVisible(false);
        main.dispose();
        main = new MainWindow();
        main.requestFocus();
	}

	@Override
	public void showMessage(Message message) 
	{
		// The message type's value is passed directly as the JOptionPane message type.
		JOptionPane.showMessageDialog(main,
				message.getMessage(),
				message.getTitle(),
				message.getType().getValue());
	}
}
