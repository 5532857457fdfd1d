/*
 * Main application frame: File and Help menus whose items forward to the application's UI
 * operations, and a content area that newGame rebuilds with a dice panel above a score panel. It
 * subscribes to the current game and, on every notification, refreshes which menu items are
 * enabled and, once per game, shows the ranking after the game has ended. Both the close button
 * and the Quit item go through exit, which asks for confirmation while a game is unfinished.
 */
package org.pelrotec.jattsi.ui.gui;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import org.pelrotec.jattsi.Jattsi;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.ui.GUIConstants;
import org.pelrotec.jattsi.util.I18N;
import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.Subscriber;

public class MainWindow extends JFrame implements ActionListener, Subscriber, WindowListener
{
	static final long serialVersionUID = 7936950143121993272L;

	private JMenuBar mnbMenu = new JMenuBar();
	private JMenu 		mnuFile = new JMenu(I18N.translate("menuFile", I18N.TEXT));
	private JMenuItem 	mniNewGame;
    private JMenuItem mniLoadGame;
    private JMenuItem 	mniSaveGame;
    private JMenuItem mniShowRanking;
    private JMenuItem 	mniQuit;
    private JMenu mnuHelp;
    private JMenuItem mniAbout;
    
    private DicePanel dicePanel;

    /**
     * Saves whether the result has been shown or not.
     */
    private boolean resultShown;
    
    public MainWindow()
    {
    	super(I18N.translate("applicationTitle", I18N.TEXT));
    	
    	// Creating file-menu
	    mnuFile.setToolTipText(I18N.translate("menuFileDesc", I18N.TEXT));
	    mniNewGame = new JMenuItem(I18N.translate("menuitemNewGame", I18N.TEXT));
	    mniNewGame.setToolTipText(I18N.translate("menuitemNewGameDesc", I18N.TEXT));
	    mniNewGame.addActionListener(this);
	    mniNewGame.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK));
	    mniLoadGame = new JMenuItem(I18N.translate("menuitemLoadGame", I18N.TEXT));
	    mniLoadGame.setToolTipText(I18N.translate("menuitemLoadGameDesc", I18N.TEXT));
	    mniLoadGame.addActionListener(this);
	    mniLoadGame.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK));
	    mniSaveGame = new JMenuItem(I18N.translate("menuitemSaveGame", I18N.TEXT));
	    mniSaveGame.setToolTipText(I18N.translate("menuitemSaveGameDesc", I18N.TEXT));
	    // Save starts disabled, and ranking below likewise; updateEnabled turns them on once a
	    // game exists.
	    mniSaveGame.setEnabled(false);
	    mniSaveGame.addActionListener(this);
	    mniSaveGame.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
	    mniShowRanking = new JMenuItem(I18N.translate("menuitemShowRanking", I18N.TEXT));
	    mniShowRanking.setToolTipText(I18N.translate("menuitemShowRankingDesc", I18N.TEXT));
	    mniShowRanking.addActionListener(this);
	    mniShowRanking.setEnabled(false);
	    mniQuit = new JMenuItem(I18N.translate("menuitemQuit", I18N.TEXT));
	    mniQuit.setToolTipText(I18N.translate("menuitemQuitDesc", I18N.TEXT));
	    mniQuit.addActionListener(this);
	    mniQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK));
	    
	    // Creating help-menu
	    mnuHelp = new JMenu(I18N.translate("menuHelp", I18N.TEXT));
	    mnuHelp.setToolTipText(I18N.translate("menuHelpDesc", I18N.TEXT));
	    mniAbout = new JMenuItem(I18N.translate("menuitemAbout", I18N.TEXT));
	    mniAbout.setToolTipText(I18N.translate("menuitemAboutDesc", I18N.TEXT));
	    mniAbout.addActionListener(this);
	    mniAbout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.ALT_DOWN_MASK));

    	// Setting up the GUI
    	Container contentPane = this.getContentPane();
    	contentPane.setLayout(new GridBagLayout());
    	
        // Creating menu
        mnuFile.add(mniNewGame);
        // Items appear as new, save, load, separator, ranking, separator, quit, which differs from
        // the order they were created in.
        mnuFile.add(mniSaveGame);
        mnuFile.add(mniLoadGame);
        mnuFile.add(new JSeparator());
        mnuFile.add(mniShowRanking);
        mnuFile.add(new JSeparator());
        mnuFile.add(mniQuit);
        mnuHelp.add(mniAbout);
        mnbMenu.add(mnuFile);
        mnbMenu.add(mnuHelp);
        this.setJMenuBar(mnbMenu);
	    
        // Without a game only the menu bar is shown; panels are built when a game is started or
        // loaded.
        if (Game.getInstance() != null)
	    	newGame();
        
        // The close button does nothing by itself; windowClosing calls exit so an unfinished game
        // can be confirmed first.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
        pack();
        setResizable(false);
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Dispatch is by source identity; every item except Quit delegates to the application
		// instance.
		if (e.getSource() == mniNewGame)
		{
			Jattsi.getInstance().showNewGame();
		}
		else if (e.getSource() == mniSaveGame)
		{
			Jattsi.getInstance().showSaveGame();
		}
		else if (e.getSource() == mniLoadGame)
		{
			Jattsi.getInstance().showLoadGame();
		}
		else if (e.getSource() == mniQuit)
		{
			exit();
		}
		else if (e.getSource() == mniAbout)
		{
			Jattsi.getInstance().showAbout();
		}
		else if (e.getSource() == mniShowRanking)
		{
			Jattsi.getInstance().showRanking();
		}
	}

	public void newGame()
	{
		// Reset so the ranking is shown again when this new game ends.
		resultShown = false;
		
		// Subscribing to changes in the game
		Game.getInstance().addSubscriber(this);
		
		// Removing panels
		getContentPane().removeAll();
		
		// Adding the panels
		GridBagConstraints gc = new GridBagConstraints();
		gc.weightx = 1.0;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.CENTER;
    	gc.insets = new Insets(GUIConstants.OUTER_SPACING,
    						   GUIConstants.OUTER_SPACING,
    						   GUIConstants.INNER_SPACING,
    						   GUIConstants.OUTER_SPACING);
		// DicePanel and ScorePanel read the current game while being constructed, so this method
		// needs a game instance.
		DicePanel dicePanel = new DicePanel();
		getContentPane().add(dicePanel, gc);
		gc.gridy = 1;
		gc.weighty = 1.0;
    	gc.insets = new Insets(0,
    						   GUIConstants.OUTER_SPACING,
    						   GUIConstants.OUTER_SPACING,
    						   GUIConstants.OUTER_SPACING);
		getContentPane().add(new ScorePanel(), gc);
        
		// The frame is made resizable only while pack fits it to the new panels, then locked
		// again.
		setResizable(true);
		
		// Pack up and allow change on size
		validate();
        pack();
        setResizable(false);
        
        // Set the default button to roll dice, enabling the user to roll the dice
        // using the enter button
        getRootPane().setDefaultButton(dicePanel.getDefaultButton());
        
        setLocationRelativeTo(null);
        
        repaint();
        // Runs last so the menu items match the game that was just set up.
        updateEnabled();
	}
    
    private void exit()
    {
		// Confirmation is needed only while a game exists and has not ended; declining leaves the
		// window open.
		if (Game.getInstance() != null && !Game.getInstance().isGameEnded())
		{
			int answer = JOptionPane.showConfirmDialog(this, 
												I18N.translate("exitQuestionMessage", I18N.ERROR),
												I18N.translate("exitQuestionTitle", I18N.ERROR),
												JOptionPane.YES_NO_OPTION,
												JOptionPane.WARNING_MESSAGE);
			if (answer != JOptionPane.YES_OPTION) 
			{
				// If the user does not want to close there is no
				// need to do something
				return;
			}
		}

		Jattsi.getInstance().exit();
    }
    
    private void updateEnabled()
    {
    	// With no game, the ranking item is disabled and save keeps its current state; with a
    	// game, ranking is enabled and save is enabled unless the game has ended.
    	if (Game.getInstance() == null)
    	{
    		mniShowRanking.setEnabled(false);
    	}
    	else
    	{
    		mniSaveGame.setEnabled(true);
    		mniShowRanking.setEnabled(true);
    		if (Game.getInstance().isGameEnded())
    		{
    			mniSaveGame.setEnabled(false);
    		}
    	}
    }

	/**
	 * Of the window events only closing is handled.
	 */
	@Override
	public void windowActivated(WindowEvent e) {}

	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowClosing(WindowEvent e)
	{
		exit();
	}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent e) {}

	@Override
	public void update(Publisher publisher)
	{
		updateEnabled();
		
		// resultShown limits the result ranking to the first notification after the game has
		// ended; later notifications leave the dialog closed.
		if (Game.getInstance().isGameEnded() && !resultShown)
		{
			Jattsi.getInstance().showRanking();
			resultShown = true;
		}
	}
}
