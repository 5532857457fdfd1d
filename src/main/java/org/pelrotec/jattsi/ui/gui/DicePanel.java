package org.pelrotec.jattsi.ui.gui;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.pelrotec.jattsi.game.Dice;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.ui.GUIConstants;
import org.pelrotec.jattsi.util.I18N;
import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * <p>
 * A JPanel displaying the dice in the current game.
 * </p>
 */
public class DicePanel extends JPanel implements ActionListener, Subscriber
{
	static final long serialVersionUID = -934013481429699262L;
	/**
	 * The currently active player
	 */
	private Player player;
    /**
     * An array containing all the toggle buttons created, one for each dice.
     */
    private HoldToggleButton[] holdToggle;
    /**
     * The button for rolling the dice.
     */
    private JButton btnRollDice;
    /**
     * A label displaying the name of the current player of the current round.
     */
    private JLabel lblCurrentPlayer;
    /**
     * A label displaying the remaining rolls in the current round.
     */
    private JLabel lblRollsRemaining;

    /**
     * <p>
     * Constructs an instance of DicePanel consisting of a string displaying the 
     * name of the current player and text indicating how many chances for a roll
     * the player has left before the dice must be scored. 
     * Underneath this is a toggle-button for each dice in the game, enabling the 
     * player in player mode to freeze a value of a die from one roll to the next. 
     * At the bottom of the panel is a button for rolling the dice, 
     * {@link #actionPerformed(ActionEvent)}.
     * </p>
     * @throws NullPointerException if the Game-object is null
     */
    public DicePanel()
    {
        Game game = Game.getInstance();
    	
    	game.addSubscriber(this);
    	player = game.getCurrentPlayer();
        
        if (game == null)
            throw new NullPointerException();
        
        lblCurrentPlayer = new JLabel(I18N.translate("currentPlayer", I18N.TEXT) + game.getCurrentPlayer().getName());
        lblRollsRemaining = new JLabel(I18N.translate("rollsRemaining", I18N.TEXT) + game.getRollsRemaining());
        
        holdToggle = new HoldToggleButton[game.getDice().length];
        JPanel[] pnlSingleToggle = new JPanel[game.getDice().length];
        JPanel pnlDice = new JPanel(new FlowLayout());
            
        for (int i = 0; i < game.getDice().length; i++)
        {
        	Dice dice = game.getDice()[i];
        	
            holdToggle[i] = new HoldToggleButton(dice, dice.isHeld());
            holdToggle[i].setToolTipText(I18N.translate("diceHoldDesc", I18N.TEXT));
            holdToggle[i].addActionListener(this);
            pnlSingleToggle[i] = new JPanel(new FlowLayout());
            pnlSingleToggle[i].add(holdToggle[i]);
        }
        
        for (int i = 0; i < game.getDice().length; i++)
        	pnlDice.add(pnlSingleToggle[i]);
    
        btnRollDice = new JButton(I18N.translate("buttonRollDice", I18N.TEXT));
        btnRollDice.setToolTipText(I18N.translate("buttonRollDiceDesc", I18N.TEXT));
        btnRollDice.setDefaultCapable(true);
        btnRollDice.addActionListener(this);
        
        JPanel pnlRoll = new JPanel(new FlowLayout());
        pnlRoll.add(btnRollDice);

        JPanel pnlDiceAndRoll = new JPanel(new GridBagLayout());
        pnlDiceAndRoll.setBorder(LineBorder.createGrayLineBorder());
    	GridBagConstraints gc = new GridBagConstraints();

        gc.anchor = GridBagConstraints.FIRST_LINE_START;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1.0;
        pnlDiceAndRoll.add(pnlDice, gc);
        gc.anchor = GridBagConstraints.CENTER;
        gc.gridy = 1;
        gc.weighty = 1.0;
        pnlDiceAndRoll.add(pnlRoll, gc);
    
        
        setLayout(new GridBagLayout());

    	gc = new GridBagConstraints();
    	gc.anchor = GridBagConstraints.FIRST_LINE_START;
    	gc.gridx = 0;
    	gc.gridy = 0;
        gc.weightx = 1.0;
    	this.add(lblCurrentPlayer, gc);
    	gc.gridy = 1;
    	this.add(lblRollsRemaining, gc);
        gc.gridy = 2;
        gc.weighty = 1.0;
    	gc.insets = new Insets(GUIConstants.INNER_SPACING, 0, GUIConstants.INNER_SPACING, 0);
    	this.add(pnlDiceAndRoll, gc);
    	
    	checkState();
    }
    
    @Override
	public void update(Publisher publisher) 
    {
    	if (publisher instanceof Game)
    	{
    		updateDice();
    		checkState();
    	}
	}

    /**
     * <p>
     * A method checking the state of the game and changing the UI accordingly.
     * </p>
     * <p>
     * If the state is {@link GameState#PREROLL}, the player and dice must be updated 
     * from the game object.
     * </p><p>
     * If the state is anything else than {@link GameState#ROLL_DICE}, it should not be possible 
     * for the user to change the hold state of the dice; otherwise this should be possible.
     * </p><p>
     * if the state is {@link GameState#ENDED}, it should no longer be possible to roll 
     * any dice.
     * </p>
     */
	private void checkState()
	{
		switch (Game.getInstance().getState())
		{
		// Player should have the same number of dice-selectors as there are dice in the game,
		// and information about what player is the active one.
			case PREROLL:
				changePlayer();
				updateDice();
				setHoldEnabled(false);
				btnRollDice.setEnabled(true);
				break;
		// Update displayed values, holds and rolls remaining, enable selectors
			case ROLL_DICE:
				updateDice();
				setHoldEnabled(true);
				btnRollDice.setEnabled(true);
				break;
		// Disable selectors including holds
			case SET_SCORE:
			case ENDED:
				setHoldEnabled(false);
				btnRollDice.setEnabled(false);
				break;
		}
	}

	/**
	 * <p>
	 * A method for setting the enabled state of all toggle buttons.
	 * </p>
	 * @param enabled whether to enable all the hold toggle buttons, 
	 * 				 true if so, false otherwise
	 */
	private void setHoldEnabled(boolean enabled)
	{        	
        for (HoldToggleButton tb : holdToggle)
        	tb.setEnabled(enabled);
	}
	
	/**
	 * <p>
	 * A method for updating the hold state of each die and the remaining rolls
	 * </p>
	 */
	private void updateDice()
	{
		for (int i = 0; i < Game.getInstance().getDice().length; i++)
		{
			holdToggle[i].setSelected(holdToggle[i].getDice().isHeld());
        }
		
        lblRollsRemaining.setText(I18N.translate("rollsRemaining", I18N.TEXT) + Game.getInstance().getRollsRemaining());
	}
	
	/**
	 * <p>
	 * A method for setting the information of the currently active player in the UI
	 * </p>
	 */
	private void changePlayer()
	{
		// Getting new current player
		player = Game.getInstance().getCurrentPlayer();
		
		// Changing the player name label
		lblCurrentPlayer.setText(I18N.translate("currentPlayer", I18N.TEXT) + player.getName());
		
		// Changing the selectors of dice
		Dice[] dice = Game.getInstance().getDice();
		for (int i = 0; i < dice.length; i++)
		{
			holdToggle[i].setDice(dice[i]);
			dice[i].addSubscriber(this);
		}
			
		// Updating 
		updateDice();
	}

	/**
	 * <p>
	 * Returns the button for rolling the dice.
	 * </p>
	 * @return the button for rolling the dice
	 */
    public JButton getDefaultButton()
    {
    	return btnRollDice;
    }

    @Override
	public void actionPerformed(ActionEvent e) 
	{
		if (e.getSource() == btnRollDice)
		{
			Game.getInstance().rollDice();
		}
		else if (e.getSource() instanceof HoldToggleButton)
		{
			Dice dice = ((HoldToggleButton)e.getSource()).getDice();
			
			dice.switchHeld();
		}
	}
}
