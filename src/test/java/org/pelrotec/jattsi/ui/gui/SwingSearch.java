package org.pelrotec.jattsi.ui.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.pelrotec.jattsi.game.Dice;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.util.I18N;

/** Finds the program's windows and components, as a user sees them, for the desktop tests. */
class SwingSearch {

	interface Step {
		void run() throws Exception;
	}

	/** Runs a step on the event dispatch thread and hands on what it throws. */
	static void onEdt(Step step) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					step.run();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(find((Container)component, type));
		}
		return found;
	}

	/** Waits up to ten seconds for a window of the type to show. */
	static <T extends Window> T showing(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					return type.cast(window);
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	/** Waits up to ten seconds for a dialog holding a component of the type, and returns that component. */
	static <T> T inDialog(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && !find((JDialog)window, type).isEmpty())
					return find((JDialog)window, type).get(0);
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with a " + type.getSimpleName());
	}

	/** Closes the window of the component, as its close button does, and waits until it is handled. */
	static void close(Component component) throws Throwable {
		Window window = SwingUtilities.getWindowAncestor(component);
		onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	/** The buttons of the score board in the main window with the description of the score. */
	static List<JButton> scoreButtons(String descriptionKey) throws InterruptedException {
		List<JButton> buttons = new ArrayList<JButton>();
		for (JButton button : find(find(showing(MainWindow.class), ScorePanel.class).get(0), JButton.class))
			if (I18N.translate(descriptionKey, I18N.TEXT).equals(button.getToolTipText()))
				buttons.add(button);
		return buttons;
	}

	/** Rolls three times, sets every die to the value, and presses the current player's score. */
	static void scoreTurn(int value, String descriptionKey) throws InterruptedException {
		Game game = Game.getInstance();
		for (int i = 0; i < Game.ROLLS; i++)
			find(showing(MainWindow.class), DicePanel.class).get(0).getDefaultButton().doClick();
		for (Dice d : game.getDice())
			d.setValue(value);
		for (JButton button : scoreButtons(descriptionKey))
			if (button.isEnabled())
				button.doClick();
	}
}
