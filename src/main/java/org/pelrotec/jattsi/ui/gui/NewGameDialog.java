package org.pelrotec.jattsi.ui.gui;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.pelrotec.jattsi.Jattsi;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.ai.IntelligentAI;
import org.pelrotec.jattsi.ui.GUIConstants;
import org.pelrotec.jattsi.util.I18N;

/**
 * <p>
 * A modal dialog setting up a new game: the players, each with a name and a kind, human
 * or computer of low, medium or high intelligence, and whether the scores must be set in
 * order. OK starts the game, Cancel keeps the current one.
 * </p>
 */
public class NewGameDialog extends JDialog implements ActionListener
{
	static final long serialVersionUID = 3390127574436171275L;
	/**
	 * The kinds of player, in the order of the combo boxes.
	 */
	private static final String[] KINDS = {"human", "computerLow", "computerMedium", "computerHigh"};

	private JPanel pnlPlayers = new JPanel(new GridBagLayout());
	private ArrayList<JTextField> txtNames = new ArrayList<JTextField>();
	private ArrayList<JComboBox<String>> cmbKinds = new ArrayList<JComboBox<String>>();
	private JButton btnAddPlayer = new JButton(I18N.translate("addPlayer", I18N.TEXT));
	private JButton btnRemovePlayer = new JButton(I18N.translate("removePlayer", I18N.TEXT));
	private JCheckBox chkScoreInOrder = new JCheckBox(I18N.translate("scoreInOrder", I18N.TEXT));
	private JButton btnOk = new JButton(I18N.translate("ok", I18N.TEXT));
	private JButton btnCancel = new JButton(I18N.translate("cancel", I18N.TEXT));

	/**
	 * <p>
	 * Constructs and shows the dialog over the given window, with two human players.
	 * </p>
	 * @param owner the window the dialog is shown over
	 */
	public NewGameDialog(Frame owner)
	{
		super(owner, I18N.translate("newGameTitle", I18N.TEXT), true);

		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(0, 0, GUIConstants.INNER_SPACING, GUIConstants.INNER_SPACING);
		pnlPlayers.add(new JLabel(I18N.translate("name", I18N.TEXT)), gc);
		pnlPlayers.add(new JLabel(I18N.translate("playerKind", I18N.TEXT)), gc);
		addPlayer(I18N.translate("player1", I18N.TEXT));
		addPlayer(I18N.translate("player2", I18N.TEXT));

		JPanel pnlPlayerButtons = new JPanel(new FlowLayout());
		pnlPlayerButtons.add(btnAddPlayer);
		pnlPlayerButtons.add(btnRemovePlayer);
		JPanel pnlButtons = new JPanel(new FlowLayout());
		pnlButtons.add(btnOk);
		pnlButtons.add(btnCancel);
		for (JButton button : new JButton[] {btnAddPlayer, btnRemovePlayer, btnOk, btnCancel})
			button.addActionListener(this);

		Container contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());
		gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.anchor = GridBagConstraints.FIRST_LINE_START;
		gc.insets = new Insets(GUIConstants.OUTER_SPACING, GUIConstants.OUTER_SPACING,
							   0, GUIConstants.OUTER_SPACING);
		contentPane.add(pnlPlayers, gc);
		gc.insets = new Insets(0, GUIConstants.OUTER_SPACING, 0, GUIConstants.OUTER_SPACING);
		contentPane.add(pnlPlayerButtons, gc);
		contentPane.add(chkScoreInOrder, gc);
		gc.anchor = GridBagConstraints.CENTER;
		gc.insets = new Insets(0, GUIConstants.OUTER_SPACING, GUIConstants.OUTER_SPACING,
							   GUIConstants.OUTER_SPACING);
		contentPane.add(pnlButtons, gc);

		getRootPane().setDefaultButton(btnOk);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setResizable(false);
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	/**
	 * <p>
	 * Adds a row for a human player with the given name.
	 * </p>
	 * @param name the name of the player
	 */
	private void addPlayer(String name)
	{
		JComboBox<String> kind = new JComboBox<String>();
		for (String key : KINDS)
			kind.addItem(I18N.translate(key, I18N.TEXT));
		txtNames.add(new JTextField(name, 15));
		cmbKinds.add(kind);

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridy = txtNames.size();
		gc.insets = new Insets(0, 0, GUIConstants.INNER_SPACING, GUIConstants.INNER_SPACING);
		pnlPlayers.add(txtNames.get(txtNames.size() - 1), gc);
		pnlPlayers.add(kind, gc);
	}

	/**
	 * <p>
	 * Starts the game with the players set up, unless a name is not valid.
	 * </p>
	 */
	private void startGame()
	{
		ArrayList<Player> players = new ArrayList<Player>();
		for (int i = 0; i < txtNames.size(); i++)
		{
			String name = txtNames.get(i).getText();
			if (!Player.isValidPlayerName(name))
			{
				JOptionPane.showMessageDialog(this,
						I18N.translate("invalidPlayerName", I18N.ERROR),
						I18N.translate("errorTitle", I18N.ERROR),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			switch (cmbKinds.get(i).getSelectedIndex())
			{
				case 1:
					players.add(IntelligentAI.createLowIntelligenceAI(name));
					break;
				case 2:
					players.add(IntelligentAI.createMediumIntelligenceAI(name));
					break;
				case 3:
					players.add(IntelligentAI.createHighIntelligenceAI(name));
					break;
				default:
					players.add(new Player(name));
			}
		}

		dispose();
		Jattsi.getInstance().newGame(players, chkScoreInOrder.isSelected());
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == btnAddPlayer)
		{
			addPlayer(I18N.translate("player", I18N.TEXT) + " " + (txtNames.size() + 1));
			pack();
		}
		else if (e.getSource() == btnRemovePlayer && txtNames.size() > 1)
		{
			pnlPlayers.remove(txtNames.remove(txtNames.size() - 1));
			pnlPlayers.remove(cmbKinds.remove(cmbKinds.size() - 1));
			pack();
		}
		else if (e.getSource() == btnOk)
		{
			startGame();
		}
		else if (e.getSource() == btnCancel)
		{
			dispose();
		}
	}
}
