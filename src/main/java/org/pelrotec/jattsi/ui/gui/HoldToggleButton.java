package org.pelrotec.jattsi.ui.gui;

import javax.swing.JToggleButton;

import org.pelrotec.jattsi.game.Dice;
import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * <p>
 * A JToggleButton displaying the value of a die and whether it is held.
 * This toggle button has an associated die which value it displays.
 * </p>
 */
public class HoldToggleButton extends JToggleButton implements Subscriber 
{
	static final long serialVersionUID = 5495144343437004844L;
	
	private Dice dice;
	
	/**
	 * <p>
	 * Constructs an instance of HoldToggleButton.
	 * </p>
	 * @param dice the die to monitor and display
	 * @param held whether the button is initially selected
	 */
	public HoldToggleButton(Dice dice, boolean held)
	{
		super(String.valueOf(dice.getValue()), held);
		this.dice = dice;
		this.dice.addSubscriber(this);
	}

	/**
	 * <p>
	 * Returns the die this toggle button displays.
	 * </p>
	 * @return the die this toggle button displays
	 */
	public Dice getDice()
	{
		return this.dice;
	}

	/**
	 * <p>
	 * Sets the die this HoldToggleButton should display.
	 * </p>
	 * @param dice the die this HoldToggleButton should display
	 */
	public void setDice(Dice dice)
	{
		this.dice.removeSubscriber(this);
		this.dice = dice;
		this.dice.addSubscriber(this);
		update(dice);
	}

	@Override
	public void update(Publisher publisher) 
	{
		this.setText(String.valueOf(dice.getValue()));
	}
}
